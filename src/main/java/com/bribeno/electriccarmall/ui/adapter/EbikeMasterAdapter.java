/*
 * Lists ebike master records as selectable rows, each showing the full name and a phone number
 * formatted by MoneyUtil. Clicks on the row container go to the adapter's child-click listener.
 * The bean's select flag drives a check image and the name colour.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.EbikeMasterList;

import cn.rallera.cplibrary.util.MoneyUtil;

import java.util.List;

public class EbikeMasterAdapter extends BaseQuickAdapter<EbikeMasterList.DataBean, BaseViewHolder> {

    public EbikeMasterAdapter(Context mContext, List<EbikeMasterList.DataBean> list) {
        super(R.layout.register_info_dialog, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EbikeMasterList.DataBean item) {
        helper.setText(R.id.tv_name, item.getFullname())
                .setText(R.id.tv_phone, MoneyUtil.formatPhone(item.getMobile()))
                .addOnClickListener(R.id.rl_child);
        // Both branches set visibility and colour, so a recycled row drops the previous item's
        // state. Selection is read from the bean, so callers toggle isSelect and notify the
        // adapter to repaint.
        if (item.isSelect()) {
            helper.setVisible(R.id.iv, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.setVisible(R.id.iv, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.font_2d));
        }
    }
}
