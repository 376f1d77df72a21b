/*
 * Supplies the image carousel on the car detail page. Each page is a new ImageView, stretched with
 * FIT_XY over a white background, and ImageLoader fetches its picture from the URL at that
 * position. getRealCount reports the size of the URL list to LoopPagerAdapter.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

//详情图 轮播
public class CarDetailImageLoopAdapter extends LoopPagerAdapter {
    private Activity activity;
    private List<String> imageUrls;
    public CarDetailImageLoopAdapter(Activity activity, RollPagerView viewPager, List<String> imageUrls) {
        super(viewPager);
        this.activity=activity;
        this.imageUrls = imageUrls;
    }
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundColor(Color.WHITE);

        ImageLoader.loadImage(activity,imageUrls.get(position),imageView);
        return imageView;
    }
    @Override
    public int getRealCount() {
        // The number of distinct pages, read from the list on each call, so later changes to
        // imageUrls are reflected here.
        return imageUrls.size();
    }
}
