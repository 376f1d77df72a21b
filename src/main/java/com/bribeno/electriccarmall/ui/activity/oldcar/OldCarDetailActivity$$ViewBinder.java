/*
 * Binds the old-car detail screen. Fifteen required views are looked up by id, cast and stored in
 * OldCarDetailActivity's fields. The iv_product_back image, the iv_product_etc image and the call
 * button each get a debouncing click listener that passes the view to the activity's OnClick
 * method. Unbind nulls all fifteen fields and leaves the listeners attached.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class OldCarDetailActivity$$ViewBinder<T extends OldCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife reports when a required view is missing from
    // the layout. Here it names both the field and the click method.
    view = finder.findRequiredView(source, R.id.iv_product_back, "field 'ivProductBack' and method 'OnClick'");
    target.ivProductBack = finder.castView(view, R.id.iv_product_back, "field 'ivProductBack'");
    // This view serves as both a field and a click source, so the listener goes on the same view
    // just cast into ivProductBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    // ivProductCar is bound as a field only and gets no listener. The activity hides it in
    // initViews.
    view = finder.findRequiredView(source, R.id.iv_product_car, "field 'ivProductCar'");
    target.ivProductCar = finder.castView(view, R.id.iv_product_car, "field 'ivProductCar'");
    view = finder.findRequiredView(source, R.id.iv_product_etc, "field 'ivProductEtc' and method 'OnClick'");
    target.ivProductEtc = finder.castView(view, R.id.iv_product_etc, "field 'ivProductEtc'");
    // Like the back image, this view is stored in a field and also forwards clicks to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    // rollPagerView is cast to the activity's RollPagerView type, so the layout must use that
    // widget for this id.
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_count_pic, "field 'tvCountPic'");
    target.tvCountPic = finder.castView(view, R.id.tv_count_pic, "field 'tvCountPic'");
    view = finder.findRequiredView(source, R.id.tv_carName, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_carName, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The field type is CircleImageView, so the cast needs that widget at iv_head.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_releaseTime, "field 'tvReleaseTime'");
    target.tvReleaseTime = finder.castView(view, R.id.tv_releaseTime, "field 'tvReleaseTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'OnClick'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    // DebouncingOnClickListener drops clicks that come right after a handled one, so rapid repeat
    // taps on call do not each reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivProductBack = null;
    target.ivProductCar = null;
    target.ivProductEtc = null;
    target.rollPagerView = null;
    target.tvCity = null;
    target.tvCountPic = null;
    target.tvCarName = null;
    target.tvBrand = null;
    target.tvAddr = null;
    target.tvPrice = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvReleaseTime = null;
    target.tvContent = null;
    target.btnCall = null;
  }
}
