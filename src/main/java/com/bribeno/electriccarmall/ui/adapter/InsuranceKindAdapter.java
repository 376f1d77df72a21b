/*
 * Lists insurance options with single-choice checkboxes. Checking a row clears selectedMap before
 * adding its position, so at most one row stays selected. The listener then receives the row's
 * premium and code, and the whole list is redrawn to uncheck the old choice. Binding restores each
 * checkbox from selectedMap with the binding flag raised, which keeps that restore from triggering
 * another redraw. Confirming a row's detail dialog checks that row as if tapped.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.NewInsuranceKindBean;
import com.bribeno.electriccarmall.utils.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceKindAdapter extends BaseQuickAdapter<NewInsuranceKindBean.DataBean, BaseViewHolder> {

    /**
     * Hides the checkbox and the more icon. The detail row itself stays clickable.
     */
    private boolean showCheckBox;
    private Map<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * True only while bind restores the checkbox, so the listener skips notifyDataSetChanged
     * during binding.
     */
    private boolean binding;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private BaseActivity activity;
    private InsuranceSelectListener listener;

    @Override
    protected void convert(BaseViewHolder helper, NewInsuranceKindBean.DataBean item) {
        bindInsurance(helper, item);
    }

    public InsuranceKindAdapter(BaseActivity activity, List<NewInsuranceKindBean.DataBean> data, boolean showCheckBox, InsuranceSelectListener listener) {
        super(R.layout.item_insurance_kind, data);
        this.showCheckBox = showCheckBox;
        this.activity = activity;
        this.listener = listener;
    }

    protected void bindInsurance(BaseViewHolder helper, final NewInsuranceKindBean.DataBean item) {
        final CheckBox checkBox = helper.getView(R.id.cb);
        ImageView ivMore = helper.getView(R.id.iv_more);
        LinearLayout llMore = helper.getView(R.id.ll_more);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The insurance_high string is filled with the maximum indemnity and rendered as HTML.
        String text = String.format(activity.getResources().getString(R.string.insurance_high), item.getMAX_INDEMNITY_MONEY());
        helper.setText(R.id.tv_title, item.getINSURANCE_NAME())
                .setText(R.id.tv_high, Html.fromHtml(text))
                .setText(R.id.tv_price, item.getTOTAL_PREMIUM());
        final int position = helper.getAdapterPosition();
        // Attached before the state is restored below, so restoring a checked row runs the checked
        // branch again and reports onSelected again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, checking row 3 while row 1 is selected leaves only {3}. The redraw
                // that follows then unchecks row 1.
                if (isChecked) {
                    selectedMap.clear();
                    selectedMap.put(position, true);
                    selectedPosition = position;
                    listener.onSelected(item.getTOTAL_PREMIUM(), item.getBASE_CODE());
                } else {
                    // Unchecking the only selected row empties the map, which resets
                    // selectedPosition to -1.
                    selectedMap.remove(position);
                    if (selectedMap.size() == 0) {
                        selectedPosition = -1;
                    }
                }
                if (!binding) {
                    notifyDataSetChanged();
                }
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showInsuranceDetailDialog(activity, false, item.getINSURANCE_DETAIL(), new DialogHelper.ActionListener() {
                    @Override
                    public void onAction() {
                        // Goes through the check listener, so selection and the callback behave as
                        // if the user had tapped the box.
                        checkBox.setChecked(true);
                    }
                });
            }
        });

        // Without this flag, a redraw started from inside a bind would bind rows again.
        binding = true;
        if (null != selectedMap && selectedMap.containsKey(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        binding = false;
    }

    /**
     * reload also drops the selection, because the stored positions pointed into the old data.
     */
    public void refreshData(List<NewInsuranceKindBean.DataBean> list, boolean reload) {
        if (reload) {
            getData().clear();
            selectedMap.clear();
            selectedPosition = -1;
        }
        if (null != list && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Called only when a row becomes checked, never when it is unchecked.
     */
    public interface InsuranceSelectListener {
        void onSelected(String insurancePrice, String insuranceCode);
    }
}
