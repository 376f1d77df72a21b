/*
 * Shows one row per product being reviewed. It fills in the product details, binds a text field
 * whose edits are written back into the row's OrderEvaluateParams, and nests an OrderImageAdapter
 * grid for attaching photos. Each text change calls activity.refreshSubmitState. Tapping an image
 * cell hands the image list, its adapter and the tapped entry to the activity through setData,
 * then opens the photo pick dialog.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.rallera.cplibrary.util.KeyboardUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.OrderEvaluateImgBean;
import com.bribeno.electriccarmall.model.OrderEvaluateParams;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.ui.activity.person.order.EvaluationActivity;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<OrderEvaluateParams, BaseViewHolder> {

    /**
     * Typed as EvaluationActivity for the refreshSubmitState and setData callbacks.
     */
    private EvaluationActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, OrderEvaluateParams item) {
        bindEvaluation(helper, item);
    }

    public EvaluationAdapter(EvaluationActivity mContext, List<OrderEvaluateParams> data) {
        super(R.layout.item_evaluation, data);
        this.mContext = mContext;
        this.activity = mContext;
    }

    protected void bindEvaluation(BaseViewHolder helper, OrderEvaluateParams item) {
        EditText et_content = helper.getView(R.id.et_content);
        // The refund actions in the item layout are hidden on every row of this list.
        View tv_apply_refund = helper.getView(R.id.tv_apply_refund);
        tv_apply_refund.setVisibility(View.GONE);
        View tv_refunding = helper.getView(R.id.tv_refunding);
        tv_refunding.setVisibility(View.GONE);
        View tv_refundSuccess = helper.getView(R.id.tv_refundSuccess);
        tv_refundSuccess.setVisibility(View.GONE);
        OrderListBean.DataBean.OrderItemListBean data = item.getListBean();
        helper.setText(R.id.tv_product_title, data.getProductName())
                .setText(R.id.tv_product_parameter, data.getSpecifications())
                .setText(R.id.tv_price, String.valueOf(data.getSkuPrice()))
                .setText(R.id.tv_count, "x" + data.getProductNumber());
        ImageLoader.loadImage(data.getSkuImage(), (ImageView) helper.getView(R.id.iv_product));
        setupImageList((RecyclerView) helper.getView(R.id.recyclerView), item.getImgs());
        // The watcher added for a row is kept in the view tag. Removing it before setText stops a
        // recycled field from writing the new text into the item it showed before.
        Object oldWatcher = et_content.getTag(R.id.et_content);
        if (oldWatcher instanceof TextWatcher) {
            et_content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Set before the new watcher is added, so binding neither writes back to the item nor
        // calls refreshSubmitState.
        et_content.setText(item.getProductEvaluateContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text. For example, "  good  " is saved as "good".
                item.setProductEvaluateContent(s.toString().trim());
                activity.refreshSubmitState();
            }
        };
        et_content.addTextChangedListener(watcher);
        et_content.setTag(R.id.et_content, watcher);
    }

    /**
     * Builds a fresh 4-column grid and adapter on every bind. The adapter works on the item's own
     * image list, so changes it makes show up in item.getImgs().
     */
    protected void setupImageList(RecyclerView recyclerView, final List<OrderEvaluateImgBean> images) {
        ScrollEnabledGridLayoutManager gridLayoutManager = new ScrollEnabledGridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        OrderImageAdapter imageAdapter = new OrderImageAdapter(activity, images, recyclerView);
        recyclerView.setAdapter(imageAdapter);
        // May add a camera placeholder to an empty list or drop an overflow entry, so the list is
        // redrawn right after.
        imageAdapter.updateCameraItem();
        imageAdapter.notifyDataSetChanged();
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the grid shows, including any camera
                // placeholder.
                OrderEvaluateImgBean item = images.get(position);
                OrderImageAdapter imageAdapter = (OrderImageAdapter) adapter;
                activity.setData(images, imageAdapter, item);
                PhotoHelper.showPickDialog(activity, null);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the grid after the keyboard is hidden.
                KeyboardUtil.hideKeyboard(activity);
                return false;
            }
        });
    }
}
