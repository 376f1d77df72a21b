/*
 * Binds SplashActivity's views. It finds five required views by id and casts them into the
 * activity's fields. It then gives the login and main buttons debouncing click listeners, and both
 * listeners call onViewClicked with the tapped view. Unbind nulls the five fields and leaves the
 * button listeners attached.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_splash_image, "field 'activitySplashImage'");
    target.activitySplashImage = finder.castView(view, R.id.activity_splash_image, "field 'activitySplashImage'");
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.enter_main, "field 'enterMain'");
    target.enterMain = finder.castView(view, R.id.enter_main, "field 'enterMain'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The two buttons are looked up only to attach a listener, and no field keeps them.
    // onViewClicked therefore tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_main, "method 'onViewClicked'");
    // This is the same forwarding as for btn_login, so both buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activitySplashImage = null;
    target.viewPager = null;
    target.enterMain = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
