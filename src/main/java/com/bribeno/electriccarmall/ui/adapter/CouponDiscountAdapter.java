/*
 * Renders the coupons of a discount-picking dialog and keeps the dialog's total-price text and
 * confirm button in step with the coupons the user has checked. Checked rows are tracked by
 * adapter position in checkedPositions. Every selection query walks getData() by index against
 * that map, so positions must match data indices. Binding decides whether each row looks used
 * (disabled and grey) or selectable, from its usedFlag and usedStatus and from state held in
 * BaseApplication: a notified flag and a comma-joined string of old-for-new ids. Binding and
 * toggling write that shared state back. Confirming passes the total, the coupon ids and the
 * old-for-new ids to the OrderAmountListener, then dismisses the dialog.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.app.Dialog;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.model.CouponConfirmBean;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponDiscountAdapter extends BaseQuickAdapter<CouponConfirmBean, BaseViewHolder> {

    /**
     * Used only to read colours and drawables for the row styles.
     */
    private BaseActivity activity;
    /**
     * Absent keys read as false, so only positions set by bind or toggled an odd number of times
     * count as selected.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Receives the total and the id strings when the confirm button is clicked.
     */
    private DialogHelper.OrderAmountListener couponSelectListener;
    /**
     * The dialog's own button, shared by every row. It is enabled only while the checked total is
     * above zero.
     */
    private TextView confirmButton;
    /**
     * The dialog's total label, rewritten whenever a row is preselected or toggled.
     */
    private TextView totalPriceView;
    private Dialog dialog;
    /**
     * Holds selection state that outlives the adapter: the notified flag and the stored
     * old-for-new id string. Binding reads it to decide row styles.
     */
    private BaseApplication app;

    /**
     * The confirm button, total view and dialog belong to the surrounding dialog, so every row's
     * bind writes to the same three views.
     */
    public CouponDiscountAdapter(BaseActivity activity, List<CouponConfirmBean> dataList, DialogHelper.OrderAmountListener listener, TextView confirmBtn, TextView totalPrice, Dialog dialog, BaseApplication application) {
        super(R.layout.item_dialog_discount, dataList);
        this.activity = activity;
        this.couponSelectListener = listener;
        this.dialog = dialog;
        confirmButton = confirmBtn;
        totalPriceView = totalPrice;
        app = application;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponConfirmBean item) {
        bindCoupon(helper, item);
    }

    /**
     * Style is chosen first, then the checkbox is restored from checkedPositions, then listeners
     * are attached. A row that is preselected here is written straight into checkedPositions, and
     * the total and confirm button are refreshed at once.
     */
    protected void bindCoupon(BaseViewHolder helper, CouponConfirmBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_self = helper.getView(R.id.tv_self);
        TextView line = helper.getView(R.id.line);
        tv_price.setText(PriceFormatter.formatPrice(MoneyUtil.formatMoney(item.getCouponAmount()), 16, 30));
        tv_title.setText(item.getCouponTitle());
        tv_self.setText(item.getUsedCondition());
        final LinearLayout ll = helper.getView(R.id.ll);
        // Captured at bind time and used by the check listener, so a toggle always affects the
        // position the row had when it was bound.
        final int position = helper.getAdapterPosition();
        ImageView iv = helper.getView(R.id.iv);
        final CheckBox checkBox = helper.getView(R.id.cb_use);
        // On a recycled view the old listener would otherwise fire on the setChecked calls below
        // and toggle the previous row's position.
        checkBox.setOnCheckedChangeListener(null);
        String usedFlag = item.getUsedFlag();
        String usedStatus = item.getUsedStatus();
        String oldId = item.getOldfornewId();
        String storeOldIds = app.getOldForNewIds();
        Log.i(TAG, "convert: 111,position="+position + ",usedFlag=" + usedFlag + ",usedStatus=" + usedStatus);
        if ("0".equals(usedFlag)) {
            // When the notified flag is set, only the row whose usedStatus is "1" stays selectable
            // and is pre-checked. The other usedFlag "0" rows are shown as used.
            if (app.isNotifiedFlag()) {//通知券已选中
                if ("1".equals(usedStatus)) {//通知券已选中的情况
                    Log.i(TAG, "convert: 333,position="+position);
                    applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                    checkBox.setChecked(true);
                    checkBox.setText("已选择");
                    iv.setVisibility(View.VISIBLE);
                    iv.setBackground(activity.getResources().getDrawable(R.drawable.chose_pay));
                    // Sets rather than toggles, so binding the same row again keeps it selected
                    // instead of flipping it off.
                    checkedPositions.put(position, true);
                    totalPriceView.setText("¥ " + MoneyUtil.formatMoney(getTotalAmount()));
                    // The confirm button follows the sum of all checked rows. For example, a total
                    // of 0 greys it out and disables it, and any positive total enables it.
                    if (getTotalAmount() <= 0) {
                        confirmButton.setTextColor(activity.getResources().getColor(R.color.font_94));
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setTextColor(activity.getResources().getColor(R.color.font_2d));
                        confirmButton.setEnabled(true);
                    }
                    if ("0".equals(usedFlag)) {
                        app.setNotifiedFlag(true);
                    } else {
                        app.setOldForNewIds(getSelectedOldForNewIds());
                    }
                } else {
                    Log.i(TAG, "convert: 444,position="+position);
                    applyUsedStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                }
            } else {//通知券没有选。那么都可以选
                applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
            }
        } else if("1".equals(usedFlag)) {
            // An empty stored id string means nothing of this kind is selected yet, so the row is
            // selectable.
            if (!ObjectUtil.isEmpty(storeOldIds)) {
                if ("1".equals(usedStatus)) {//老带新券已选中
                    Log.i(TAG, "convert: 555,position="+position);
                    applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                    checkBox.setChecked(true);
                    checkBox.setText("已选择");
                    iv.setVisibility(View.VISIBLE);
                    iv.setBackground(activity.getResources().getDrawable(R.drawable.chose_pay));
                    applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                    checkBox.setChecked(true);
                    checkBox.setText("已选择");
                    iv.setVisibility(View.VISIBLE);
                    iv.setBackground(activity.getResources().getDrawable(R.drawable.chose_pay));
                    checkedPositions.put(position, true);
                    totalPriceView.setText("¥ " + MoneyUtil.formatMoney(getTotalAmount()));
                    if (getTotalAmount() <= 0) {
                        confirmButton.setTextColor(activity.getResources().getColor(R.color.font_94));
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setTextColor(activity.getResources().getColor(R.color.font_2d));
                        confirmButton.setEnabled(true);
                    }
                    if ("0".equals(usedFlag)) {
                        app.setNotifiedFlag(true);
                    } else {
                        // Stores the old-for-new ids of all checked rows, not just this one.
                        app.setOldForNewIds(getSelectedOldForNewIds());
                    }
                } else {//老带新券未选中
                    Log.i(TAG, "convert: 666,position="+position);
                    // A row that is not pre-selected, but whose own id is found by containsId in
                    // the stored list, is shown as used and cannot be checked.
                    if (!ObjectUtil.isEmpty(oldId) && CommonUtils.containsId(storeOldIds, oldId)) {
                        applyUsedStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                    } else {
                        applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
                    }
                }
            } else {
                applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
            }
        } else {//该订单无老带新券可用，全部处于可选状态
            applySelectableStyle(tv_price, tv_title, tv_self, line, ll, iv, checkBox);
        }
        // Runs before the new listener is attached, so restoring the state does not call
        // toggleSelection.
        checkBox.setChecked(checkedPositions.get(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Flips the stored state instead of copying isChecked. It relies on
                // checkedPositions matching the checkbox before the change.
                toggleSelection(position);
                totalPriceView.setText("¥ " + MoneyUtil.formatMoney(getTotalAmount()));
                if (getTotalAmount() <= 0) {
                    confirmButton.setTextColor(activity.getResources().getColor(R.color.font_94));
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setTextColor(activity.getResources().getColor(R.color.font_2d));
                    confirmButton.setEnabled(true);
                }
                if (isChecked) {
                    checkBox.setText("已选择");
                    iv.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setText("选择使用");
                    iv.setVisibility(View.GONE);
                }

                // usedFlag "0" rows mirror their checked state into the notified flag. Other rows
                // rebuild the stored old-for-new id list from every checked row.
                if ("0".equals(usedFlag)) {
                    app.setNotifiedFlag(isChecked);
                } else {
                    app.setOldForNewIds(getSelectedOldForNewIds());
                }
            }
        });
        // Each bind replaces this listener on the shared button. Because it reads only adapter
        // state at click time, the last one set gives the same result.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponSelectListener.onAmountSelected(getTotalAmount(), getSelectedCouponIds(), getSelectedOldForNewIds());
                dialog.dismiss();
            }
        });
    }

    /**
     * Does not change the checked state. It only disables the checkbox, shows the grey icon and
     * greys the text and divider.
     */
    private void applyUsedStyle(TextView tv_price, TextView tv_title, TextView tv_self, TextView line, LinearLayout ll, ImageView iv, CheckBox checkBox) {
        ll.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgb7_c8));
        checkBox.setEnabled(false);
        iv.setVisibility(View.VISIBLE);
        checkBox.setText("已使用");
        tv_price.setTextColor(activity.getResources().getColor(R.color.font_AE));
        tv_title.setTextColor(activity.getResources().getColor(R.color.font_AE));
        tv_self.setTextColor(activity.getResources().getColor(R.color.font_AE));
        checkBox.setTextColor(activity.getResources().getColor(R.color.font_AE));
        iv.setBackground(activity.getResources().getDrawable(R.drawable.chose_pay_gray));
        line.setBackgroundColor(activity.getResources().getColor(R.color.font_94));
    }

    /**
     * Hides the icon and resets the label. Callers that pre-select a row set the checked state,
     * label and icon after calling this.
     */
    private void applySelectableStyle(TextView tv_price, TextView tv_title, TextView tv_self, TextView line, LinearLayout ll, ImageView iv, CheckBox checkBox) {
        ll.setBackground(activity.getResources().getDrawable(R.drawable.shape_bglightgreen_c8));
        checkBox.setEnabled(true);
        iv.setVisibility(View.GONE);
        checkBox.setText("选择使用");
        tv_price.setTextColor(activity.getResources().getColor(R.color.green));
        tv_title.setTextColor(activity.getResources().getColor(R.color.green));
        tv_self.setTextColor(activity.getResources().getColor(R.color.font_2d));
        checkBox.setTextColor(activity.getResources().getColor(R.color.green));
        line.setBackgroundColor(activity.getResources().getColor(R.color.green));
    }

    /**
     * Flips rather than sets, so two calls for one position cancel out. The check listener calls
     * it; bind sets a pre-selected row directly.
     */
    public void toggleSelection(int position) {
        checkedPositions.put(position, !checkedPositions.get(position));
    }

    /**
     * Only indices inside the data list are checked, so entries in checkedPositions beyond it are
     * ignored.
     */
    public ArrayList<CouponConfirmBean> getSelectedCoupons() {
        ArrayList<CouponConfirmBean> selectedCoupons = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (checkedPositions.get(i)) {
                selectedCoupons.add(getData().get(i));
            }
        }
        return selectedCoupons;
    }

    /**
     * Sums in float. For example, checked amounts 10.5 and 20 give 30.5. With nothing checked the
     * result is 0, which disables confirm.
     */
    public float getTotalAmount() {
        ArrayList<CouponConfirmBean> selectedCoupons = getSelectedCoupons();
        float totalAmount = 0;
        if (null != selectedCoupons && selectedCoupons.size() > 0) {
            for (int i = 0; i < selectedCoupons.size(); i++) {
                totalAmount += selectedCoupons.get(i).getCouponAmount();
            }
        }
        return totalAmount;
    }

    /**
     * Joins the userCouponId of each checked coupon in data order. For example, ids 7 and 9 give
     * "7,9", and no selection gives "".
     */
    public String getSelectedCouponIds() {
        ArrayList<CouponConfirmBean> selectedCoupons = getSelectedCoupons();
        StringBuffer buffer = new StringBuffer();
        if (null != selectedCoupons && selectedCoupons.size() > 0) {
            for (int i = 0; i < selectedCoupons.size(); i++) {
                if (ObjectUtil.isEmpty(buffer.toString())) {
                    buffer.append(selectedCoupons.get(i).getUserCouponId());
                } else {
                    buffer.append("," + selectedCoupons.get(i).getUserCouponId());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Skips coupons whose old-for-new id is empty. For example, selected ids "12", "" and "15"
     * give "12,15".
     */
    public String getSelectedOldForNewIds() {
        ArrayList<CouponConfirmBean> selectedCoupons = getSelectedCoupons();
        StringBuffer buffer = new StringBuffer();
        if (null != selectedCoupons && selectedCoupons.size() > 0) {
            for (int i = 0; i < selectedCoupons.size(); i++) {
                String oldForNewId = selectedCoupons.get(i).getOldfornewId();
                if (!ObjectUtil.isEmpty(oldForNewId)) {
                    if (ObjectUtil.isEmpty(buffer.toString())) {
                        buffer.append(oldForNewId);
                    } else {
                        buffer.append("," + oldForNewId);
                    }
                }
            }
        }
        return buffer.toString();
    }
}
