package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.d_2;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

/**
 * One banner image per row. The tv_money label from the shared layout is always hidden here.
 */
public class ShopImageAdapter extends b_2<String, d_2> {
    public ShopImageAdapter(Context mContext, List<String> list) {
        super(R.layout.item_search_shop_img, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(d_2 helper, String item) {
        ImageLoader.loadImage(item, (ImageView) helper.d(R.id.iv));
        helper.d(R.id.tv_money).setVisibility(View.GONE);
    }
}
