/*
 * Supplies the lower carousel on the home page. Each page is a new FIT_XY ImageView on a black
 * background, and ImageLoader loads its image from the ProductLoopBean at that position.
 * refreshData edits the list passed to the constructor in place and then notifies the pager, so
 * getRealCount returns the new size.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.ProductLoopBean;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

//首页下轮播
public class ProductLoopAdapter extends LoopPagerAdapter {
    private BaseActivity activity;
    private List<ProductLoopBean> products;
    public ProductLoopAdapter(BaseActivity activity, RollPagerView viewPager, List<ProductLoopBean> products) {
        super(viewPager);
        this.activity=activity;
        this.products = products;
    }
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundColor(Color.BLACK);

        // A new view is built on every call, and only the URL of the product at this position is
        // used.
        ImageLoader.loadImage(activity,products.get(position).getUrl(),imageView);
        return imageView;
    }
    @Override
    public int getRealCount() {
        return products.size();
    }
    /**
     * True clears the list before adding and false appends. A null or empty lis adds nothing but
     * still notifies, so a refresh with nothing empties the carousel.
     */
    public void refreshData(List<ProductLoopBean> lis, boolean isRefresh) {
        if (isRefresh) {
            // products must be mutable, because clear and addAll change the caller's list object
            // directly.
            products.clear();
        }
        if (lis != null && lis.size() > 0) {
            products.addAll(lis);
        }
        notifyDataSetChanged();
    }
}
