/*
 * Shows a grid of review image cells backed by a list owned by the caller. Picture entries load
 * from their local file path. Other entries, such as the camera placeholder, show no bitmap.
 * updateCameraItem adds a camera placeholder to an empty list and drops the last entry once the
 * list grows past MAX_IMAGE_COUNT. Callers must redraw after changing the list.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.OrderEvaluateImgBean;
import com.bribeno.electriccarmall.ui.activity.oldcar.ReleaseOldCarActivity;
import com.bribeno.electriccarmall.utils.ImageLoader;

import cn.rallera.cplibrary.util.DensityUtil;

import java.io.File;
import java.util.List;

public class OrderImageAdapter extends BaseQuickAdapter<OrderEvaluateImgBean, BaseViewHolder> {

    /**
     * The same list shown as adapter data, so edits made here change what the grid shows.
     */
    private List<OrderEvaluateImgBean> images;
    /**
     * The list may hold this many entries before the last one is dropped.
     */
    public static int MAX_IMAGE_COUNT = 6;
    private RecyclerView recyclerView;

    public OrderImageAdapter(BaseActivity mContext, List<OrderEvaluateImgBean> images, RecyclerView recyclerView) {
        super(R.layout.item_evaluate_img, images);
        this.images = images;
        this.mContext = mContext;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEvaluateImgBean item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, OrderEvaluateImgBean item) {
        ImageView cover = helper.getView(R.id.iv_pic);
        if (item.getType() == OrderEvaluateImgBean.Type.TYPE_PIC) {
            ImageLoader.loadFile(mContext, new File(item.getFilePath()), cover);
        } else {
            // Clears the cell so a recycled view does not keep showing an earlier picture.
            cover.setImageBitmap(null);
        }
        // Inside ReleaseOldCarActivity each cell is resized to a 109dp square, converted to
        // pixels.
        if (mContext instanceof ReleaseOldCarActivity) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(mContext, 109f),
                    DensityUtil.dpToPx(mContext, 109f));
            cover.setLayoutParams(params);
        }
    }

    public void updateCameraItem() {
        if (images == null || images.size() == 0) {
            images.add(images.size(), new OrderEvaluateImgBean(OrderEvaluateImgBean.Type.TYPE_CAMERA));
        }
        // Removes at most one entry per call. For example, 7 entries with a maximum of 6 leave 6.
        if (images.size() >= MAX_IMAGE_COUNT + 1) {
            images.remove(images.size() - 1);
        }
    }
}
