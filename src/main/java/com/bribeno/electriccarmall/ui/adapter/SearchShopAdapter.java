package com.bribeno.electriccarmall.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.d_2;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.SelectSearchKeywordShopBean;
import com.bribeno.electriccarmall.utils.CommonUtils;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Shop results with a horizontal strip of banner images. Tapping a row opens that store.
 */
public class SearchShopAdapter extends b_2<SelectSearchKeywordShopBean.DataBean, d_2> {

    BaseActivity activity;

    public SearchShopAdapter(BaseActivity mContext, List<SelectSearchKeywordShopBean.DataBean> list) {
        super(R.layout.item_search_shop, list);
        this.mContext = mContext;
        this.activity = mContext;
        setOnItemClickListener(new b_2.c_2() {
            @Override
            public void a(b_2 adapter, View view, int position) {
                activity.openShop(list.get(position).getStoreId());
            }
        });
    }

    @Override
    protected void convert(d_2 helper, SelectSearchKeywordShopBean.DataBean item) {
        bindShop(helper, item);

    }

    private void bindShop(d_2 helper, SelectSearchKeywordShopBean.DataBean item) {
        View llState = helper.d(R.id.ll_unfollow);
        View tvUnFollow = helper.d(R.id.tv_unfollow);
        // The follow controls are always hidden in search results.
        llState.setVisibility(View.GONE);
        tvUnFollow.setVisibility(View.GONE);
        CommonUtils.updateDeliveryLabel((Button) helper.d(R.id.btn_label), item.getDeliverMode());
        helper.a(R.id.tv_title, item.getStoreName())
                .a(R.id.tv_distance, item.getDistance())
                .a(R.id.tv_detail, item.getBusinessCategory());
        String storeBanner = item.getStoreBanner();
        String[] imgList = null;
        if (!ObjectUtil.isEmpty(storeBanner)) {
            // Comma-separated URLs: "a.jpg,b.jpg" gives two images. split drops trailing empties,
            // so "a.jpg," gives one.
            imgList = storeBanner.split(",");
        }
        if (imgList != null && imgList.length > 0) {
            RecyclerView recyclerView = (RecyclerView) helper.d(R.id.recyclerView);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            // Arrays.asList is a fixed-size view, so ShopImageAdapter must not add or remove
            // items.
            List<String> data = Arrays.asList(imgList);
            recyclerView.setAdapter(new ShopImageAdapter(mContext, data));
        }

    }
}
