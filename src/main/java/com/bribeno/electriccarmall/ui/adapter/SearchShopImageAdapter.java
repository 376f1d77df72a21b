/*
 * Shows product thumbnails with their sale price in the search results. Each cell loads the small
 * thumbnail and prefixes the price with a yen sign.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.RecommandBrandList;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

/**
 * 搜索--商品适配器
 */
public class SearchShopImageAdapter extends BaseQuickAdapter<RecommandBrandList.DataBean.ProductListBean,BaseViewHolder> {

    /**
     * Stores the context in the base adapter's mContext field.
     */
    public SearchShopImageAdapter(Context mContext, List<RecommandBrandList.DataBean.ProductListBean> data) {
        super(R.layout.item_search_shop_img, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommandBrandList.DataBean.ProductListBean bean) {
        bindProduct(holder, bean);
    }

    protected void bindProduct(BaseViewHolder helper, RecommandBrandList.DataBean.ProductListBean bean) {
        ImageLoader.loadImage(bean.getProductThumbnailSmall(),(ImageView)helper.getView(R.id.iv));
        // The price is joined to the sign as it comes from getSalesPrice, with no formatting.
        helper.setText(R.id.tv_money,"￥"+bean.getSalesPrice());

    }
}
