/*
 * Binds a list of strings to the delivery item layout; each bind hides the phone and
 * default-marker views and writes nothing from the string into the row.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;

import java.util.List;

public class DeliveryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DeliveryAdapter(Context mContext, List<String> list) {
        super(R.layout.item_delivery, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both views are hidden on every bind, so a recycled row cannot bring them back.
        helper.setVisible(R.id.tv_item_phone, false)
                .setVisible(R.id.tv_item_isDefault, false);
    }
}
