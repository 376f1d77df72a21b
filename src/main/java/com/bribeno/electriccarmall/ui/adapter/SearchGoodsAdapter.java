/*
 * Lists product search results; each row shows the name, sale price, struck-through market price,
 * store name, formatted distance, thumbnail and tag chips. Tapping a row opens the product detail,
 * and tapping the row's enter view opens the product's store, both through the host BaseActivity.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import com.google.android.flexbox.FlexboxLayout;

import cn.rallera.cplibrary.util.VisibilityUtils;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<ProductListByKeywordList.DataBean, BaseViewHolder> {

    BaseActivity activity;

    public SearchGoodsAdapter(BaseActivity mContext, List<ProductListByKeywordList.DataBean> list) {
        super(R.layout.item_search_goods, list);
        this.mContext = mContext;
        this.activity = mContext;
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list passed to the constructor, so that list must hold
                // the same items, in the same order, as the rows shown.
                activity.openProductDetail(list.get(position).getProductId());

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListByKeywordList.DataBean item) {
        // Both prices are the raw value with a yen sign in front, so a sale price of 1299 shows as
        // ￥1299.
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_price, "￥" + item.getSalesPrice())
                .setText(R.id.tv_price_old, "￥" + item.getMarketPrice())
                .setText(R.id.tv_detail, item.getStoreName())
                .setText(R.id.tv_distance, ButtonStateUtils.formatDistance(item.getDistance()));
        ImageLoader.loadImage(item.getProductThumbnailSmall(), (ImageView) helper.getView(R.id.iv));
        // The strike-through is applied on every bind, so each recycled row keeps the old price
        // crossed out.
        VisibilityUtils.setStrikeThrough((TextView) helper.getView(R.id.tv_price_old));
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.getView(R.id.fbl);
        // Tag chips for this product are filled into the flexbox on every bind.
        ButtonStateUtils.showTags(activity, item.getProductTag(), flexboxLayout);
        // Set on each bind so the click captures this row's store id, not the id of the view's
        // previous item.
        helper.getView(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openShop(item.getStoreId());
            }
        });
    }

    /**
     * Appends list to the current rows, clearing them first when isClear is true. A null or empty
     * list adds nothing but still refreshes.
     */
    public void refreshData(List<ProductListByKeywordList.DataBean> list, boolean isClear) {
        if (isClear) {
            getData().clear();
        }
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
