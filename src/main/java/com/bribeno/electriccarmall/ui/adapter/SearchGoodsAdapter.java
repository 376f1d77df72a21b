package com.bribeno.electriccarmall.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.d_2;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import com.google.android.flexbox.FlexboxLayout;

import cn.rallera.cplibrary.util.VisibilityUtils;

import java.util.List;

/**
 * Search results for products. Tapping a row opens the product detail, and tapping tv_enter opens
 * the store.
 */
public class SearchGoodsAdapter extends b_2<ProductListByKeywordList.DataBean, d_2> {

    BaseActivity activity;

    public SearchGoodsAdapter(BaseActivity mContext, List<ProductListByKeywordList.DataBean> list) {
        super(R.layout.item_search_goods, list);
        this.mContext = mContext;
        this.activity = mContext;
        setOnItemClickListener(new b_2.c_2() {
            @Override
            public void a(b_2 adapter, View view, int position) {
                // position indexes the list passed to the constructor, so that list must be the
                // one refreshData changes.
                activity.openProductDetail(list.get(position).getProductId());

            }
        });
    }

    @Override
    protected void convert(d_2 helper, ProductListByKeywordList.DataBean item) {
        helper.a(R.id.tv_title, item.getProductName())
                .a(R.id.tv_price, "￥" + item.getSalesPrice())
                .a(R.id.tv_price_old, "￥" + item.getMarketPrice())
                .a(R.id.tv_detail, item.getStoreName())
                .a(R.id.tv_distance, ButtonStateUtils.formatDistance(item.getDistance()));
        ImageLoader.loadImage(item.getProductThumbnailSmall(), (ImageView) helper.d(R.id.iv));
        VisibilityUtils.setStrikeThrough((TextView) helper.d(R.id.tv_price_old));
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.d(R.id.fbl);
        ButtonStateUtils.showProductTags(activity, item.getProductTag(), flexboxLayout);
        // Set on every bind so a recycled row opens the store of its current item.
        helper.d(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openShop(item.getStoreId());
            }
        });
    }

    /**
     * A null or empty list adds nothing. With isClear the list is still emptied and redrawn.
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
