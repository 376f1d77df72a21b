/*
 * Builds the home page banner carousel. Each page is a new RoundImageView that shows the banner's
 * image URL, and a tap routes by the banner's hrefTargetType string. "0" opens
 * InformationDetailActivity with the content URL and key id as the "url" and "id" extras. "1"
 * opens a shop by key id, "2" opens the active page, "3" opens the discount page and "4" opens the
 * trade-in page, each through the hosting BaseActivity. An empty type shows a toast and still
 * opens the active page; any other value does nothing.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ToastUtil;
import cn.rallera.cplibrary.widget.imageview.RoundImageView;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.BannersBean;
import com.bribeno.electriccarmall.ui.activity.InformationDetailActivity;
import com.bribeno.electriccarmall.ui.activity.oldfornew.OldForNewActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.NewDiscountActivity;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

//首页轮播的
public class ImageLoopAdapter extends LoopPagerAdapter {
    private BaseActivity activity;
    private List<BannersBean> banners;

    public ImageLoopAdapter(BaseActivity activity, RollPagerView viewPager, List<BannersBean> banners) {
        super(viewPager);
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        RoundImageView imageView = new RoundImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundColor(Color.BLACK);
        // Declared final so the click listener can use this page's banner when the tap happens.
        final BannersBean banner = banners.get(position);
        ImageLoader.loadImage(activity, banner.getUrl(), imageView);
        //点击跳转
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hrefTargetType = banner.getHrefTargetType();
                // Checked before the switch, because a switch statement cannot take a null string.
                if (ObjectUtil.isEmpty(hrefTargetType)) {//没有href字段
                    ToastUtil.showToast(activity, "暂未获取到详情数据");
                    // After the toast, this makes the same call as case "2", then returns before
                    // reaching the switch.
                    activity.openActivePage(banner.getFlashSalePimage(), banner.getAdvertisementId(), banner.getHrefTargetSortType());
                    return;
                }
                Intent intent;
                // Values outside "0" to "4" match no case, so the tap is ignored.
                switch (hrefTargetType) {
                    case "0"://链接跳转
                        intent = new Intent();
                        intent.putExtra("url", banner.getContentUrl());
                        intent.putExtra("id", banner.getHrefKeyId());
                        activity.openIntentForClass(intent, InformationDetailActivity.class);
                        break;
                    case "1"://跳转商车ID
                        activity.openShop(banner.getHrefKeyId());
                        break;
                    case "2"://跳转活动
                        activity.openActivePage(banner.getFlashSalePimage(), banner.getAdvertisementId(), banner.getHrefTargetSortType());
                        break;
                    case "3"://跳转优惠页面
                        activity.openActivity(NewDiscountActivity.class);
                        break;
                    case "4"://以旧换新
                        activity.openActivity(OldForNewActivity.class);
                        break;
                }
            }
        });
        return imageView;
    }

    @Override
    public int getRealCount() {

        // The number of distinct banner pages, read from the list given to the constructor.
        return banners.size();
    }
}
