/*
 * Shows one image per URL string in a shop's banner strip, loading each through ImageLoader and
 * hiding the price label the item layout carries.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

public class ShopImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShopImageAdapter(Context mContext, List<String> list) {
        super(R.layout.item_search_shop_img, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadImage(item, (ImageView) helper.getView(R.id.iv));
        // The price view is hidden on every bind, so no banner tile shows it.
        helper.getView(R.id.tv_money).setVisibility(View.GONE);
    }
}
