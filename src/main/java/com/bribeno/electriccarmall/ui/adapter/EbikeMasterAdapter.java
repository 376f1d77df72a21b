package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.d_2;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.EbikeMasterList;

import cn.rallera.cplibrary.util.MoneyUtil;

import java.util.List;

/**
 * Lists ebike masters for picking. The selected row shows the iv view and the main colour on its
 * name.
 */
public class EbikeMasterAdapter extends b_2<EbikeMasterList.DataBean, d_2> {

    public EbikeMasterAdapter(Context mContext, List<EbikeMasterList.DataBean> list) {
        super(R.layout.register_info_dialog, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(d_2 helper, EbikeMasterList.DataBean item) {
        helper.a(R.id.tv_name, item.getFullname())
                .a(R.id.tv_phone, MoneyUtil.formatPhone(item.getMobile()))
                .c(R.id.rl_child);
        // Both branches set iv and the name colour, so a recycled row never keeps another item's
        // selection look.
        if (item.isSelect()) {
            helper.b(R.id.iv, true);
            helper.c(R.id.tv_name, mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.b(R.id.iv, false);
            helper.c(R.id.tv_name, mContext.getResources().getColor(R.color.font_2d));
        }
    }
}
