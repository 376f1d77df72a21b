/*
 * Shows recommended stores with their logo, name, category, distance and delivery-mode tags.
 * Clicking a store opens ShopNewActivity with its storeId. Which tags appear, and in which style,
 * depends on the store's deliverMode compared with DeliverMode ordinal strings, on a
 * deliveryFilter set from outside and on singleMode. refreshData either appends a page or replaces
 * the list.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.constant.DeliverMode;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.utils.ImageLoader;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.List;

public class HomeStoreAdapter extends BaseQuickAdapter<RecommendStoreBean.DataBean, BaseViewHolder> {

    /**
     * When false, both tags are always shown outlined, which overrides whatever the mode checks
     * chose.
     */
    private boolean singleMode;
    /**
     * Only affects stores whose mode is ALL, while in single mode. Setting it does not redraw rows
     * that are already bound.
     */
    private String deliveryFilter;

    @Override
    protected void convert(BaseViewHolder helper, RecommendStoreBean.DataBean item) {
        bindStore(helper, item);
    }

    /**
     * The click listener reads the data list passed here by position.
     */
    public HomeStoreAdapter(BaseActivity activity, List<RecommendStoreBean.DataBean> data, boolean singleMode) {
        super(R.layout.item_home, data);
        this.singleMode = singleMode;
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("storeId", data.get(position).getStoreId());
                activity.openIntentForClass(intent, ShopNewActivity.class);
            }
        });
    }

    protected void bindStore(BaseViewHolder helper, RecommendStoreBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_home_recommend);
        ImageLoader.loadImage(item.getStoreLogo(), iv);
        TextView tvZiti = helper.getView(R.id.tv_ziti);
        TextView tvDelivery = helper.getView(R.id.tv_delivery);
        applyDeliveryTags(tvZiti, tvDelivery, item.getDeliverMode());
        helper.setText(R.id.tv_item_title, item.getStoreName());
        helper.setText(R.id.tv_home_des, item.getBusinessCategory());
        // Distance is set only when present; otherwise the view is cleared.
        if (!ObjectUtil.isAnyEmpty(new String[]{item.getDistance()})) {
            helper.setText(R.id.tv_item_distance, item.getDistance());
        } else {
            helper.setText(R.id.tv_item_distance, "");
        }
    }

    /**
     * Both tags are hidden first, so a recycled row does not keep the previous store's tags. For
     * example, a store with mode ALL and the filter set to SELF shows a filled self-pickup tag and
     * an outlined delivery tag. If the filter matches neither mode, both tags stay hidden.
     */
    private void applyDeliveryTags(TextView tvZiti, TextView tvDelivery, String deliverMode) {
        tvZiti.setVisibility(View.GONE);
        tvDelivery.setVisibility(View.GONE);
        if (String.valueOf(DeliverMode.DELIVER.ordinal()).equals(deliverMode)) {
            tvDelivery.setVisibility(View.GONE);
            setTag(tvZiti, "配送", R.color.white, R.drawable.shape_bgorange_c10);
        } else if (String.valueOf(DeliverMode.SELF.ordinal()).equals(deliverMode)) {
            tvDelivery.setVisibility(View.GONE);
            setTag(tvZiti, "自提", R.color.white, R.drawable.shape_bgorange_c10);
        } else if (String.valueOf(DeliverMode.ALL.ordinal()).equals(deliverMode)) {
            if (String.valueOf(DeliverMode.DELIVER.ordinal()).equals(deliveryFilter)) {
                setTag(tvDelivery, "配送", R.color.white, R.drawable.shape_bgorange_c10);
                setTag(tvZiti, "自提", R.color.orange, R.drawable.shape_orange_c10);
            } else if (String.valueOf(DeliverMode.SELF.ordinal()).equals(deliveryFilter)) {
                setTag(tvZiti, "自提", R.color.white, R.drawable.shape_bgorange_c10);
                setTag(tvDelivery, "配送", R.color.orange, R.drawable.shape_orange_c10);
            }
        }
        // Runs after the mode checks, so in this mode it always decides the final tag text and
        // style.
        if (!singleMode) {
            setTag(tvZiti, "自提", R.color.orange, R.drawable.shape_orange_c10);
            setTag(tvDelivery, "配送", R.color.orange, R.drawable.shape_orange_c10);
        }
    }

    /**
     * Makes the view visible. Colour and background are resource ids resolved through mContext.
     */
    private void setTag(TextView textView, String tip, int color, int bg) {
        textView.setText(tip);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setBackground(mContext.getResources().getDrawable(bg));
    }

    public void setDeliveryFilter(String deliveryFilter) {
        this.deliveryFilter = deliveryFilter;
    }

    /**
     * reload clears the list first. A null or empty list only redraws, so reload with an empty
     * list leaves the view empty.
     */
    public void refreshData(List<RecommendStoreBean.DataBean> list, boolean reload) {
        if (reload) {
            getData().clear();
        }
        if (null != list && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
