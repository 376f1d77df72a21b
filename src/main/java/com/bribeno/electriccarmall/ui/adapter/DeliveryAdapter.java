package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.d_2;
import com.bribeno.electriccarmall.R;

import java.util.List;

/**
 * Delivery rows built from item_delivery. The item string is not bound to any view.
 */
public class DeliveryAdapter extends b_2<String, d_2> {

    public DeliveryAdapter(Context mContext, List<String> list) {
        super(R.layout.item_delivery, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(d_2 helper, String item) {
        helper.b(R.id.tv_item_phone, false)
                .b(R.id.tv_item_isDefault, false);
    }
}
