/*
 * Lists shop search results. Each bind hides the unfollow controls, sets a delivery label from the
 * shop's delivery mode and fills in the name, distance and business category. The comma-separated
 * banner string is split into a horizontal strip of images through ShopImageAdapter. Tapping a row
 * opens that shop through the host activity.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.SelectSearchKeywordShopBean;
import com.bribeno.electriccarmall.utils.CommonUtils;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.Arrays;
import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<SelectSearchKeywordShopBean.DataBean, BaseViewHolder> {

    BaseActivity activity;

    public SearchShopAdapter(BaseActivity mContext, List<SelectSearchKeywordShopBean.DataBean> list) {
        super(R.layout.item_search_shop, list);
        this.mContext = mContext;
        this.activity = mContext;
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                activity.openShop(list.get(position).getStoreId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSearchKeywordShopBean.DataBean item) {
        bindShop(helper, item);

    }

    private void bindShop(BaseViewHolder helper, SelectSearchKeywordShopBean.DataBean item) {
        View llState = helper.getView(R.id.ll_unfollow);
        View tvUnFollow = helper.getView(R.id.tv_unfollow);
        // Both unfollow views are hidden on every bind, so a recycled row never shows them.
        llState.setVisibility(View.GONE);
        tvUnFollow.setVisibility(View.GONE);
        CommonUtils.updateDeliveryLabel((Button) helper.getView(R.id.btn_label), item.getDeliverMode());
        helper.setText(R.id.tv_title, item.getStoreName())
                .setText(R.id.tv_distance, item.getDistance())
                .setText(R.id.tv_detail, item.getBusinessCategory());
        String storeBanner = item.getStoreBanner();
        String[] imgList = null;
        // An empty banner leaves imgList null. Otherwise Java's split drops trailing empty pieces,
        // so "a.jpg,b.jpg" gives two images and "a.jpg," gives one.
        if (!ObjectUtil.isEmpty(storeBanner)) {
            imgList = storeBanner.split(",");
        }
        // Without images the strip's adapter is set to null, so a recycled row does not keep the
        // previous shop's banners.
        if (imgList != null && imgList.length > 0) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            // Arrays.asList returns a fixed-size list backed by the array, so ShopImageAdapter
            // must not add or remove items from it.
            List<String> data = Arrays.asList(imgList);
            recyclerView.setAdapter(new ShopImageAdapter(mContext, data));
        } else {
            ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
        }

    }
}
