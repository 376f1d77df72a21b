/*
 * Shows registration document slots, each with a title and an image whose clicks go to the
 * adapter's child-click listener. The image source is picked in order: a local file path, then a
 * remote URL, then the bean's default drawable resource.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.constant.ImageType;
import com.bribeno.electriccarmall.model.RegisterDataBean;
import com.bribeno.electriccarmall.utils.ImageLoader;

import cn.rallera.cplibrary.util.ObjectUtil;

import java.io.File;
import java.util.List;

public class RegisterDataAdapter extends BaseQuickAdapter<RegisterDataBean, BaseViewHolder> {
    public RegisterDataAdapter(Context mContext, List<RegisterDataBean> list) {
        super(R.layout.item_list_register_data, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterDataBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .addOnClickListener(R.id.iv);
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        // A local file comes before a URL, so a newly picked file shows even when a URL is also
        // set. With neither, the default resource fills the slot.
        if (!ObjectUtil.isEmpty(item.getFilePath())) {
            ImageLoader.loadFile(mContext, new File(item.getFilePath()), iv);
        } else {
            if (!ObjectUtil.isEmpty(item.getImgUrl())) {
                ImageLoader.loadImage(mContext, item.getImgUrl(), iv);
            } else {
                iv.setImageResource(item.getResIdDefault());
            }
        }

        // SIGN items get the bordered background. Every other item has its background cleared, so
        // a recycled view does not keep the border.
        if (item.getDataType() == ImageType.SIGN) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sgreen1));
        } else {
            iv.setBackground(null);
        }
    }
}
