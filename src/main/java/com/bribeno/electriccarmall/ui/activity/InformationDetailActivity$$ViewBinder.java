/*
 * Binds InformationDetailActivity's four required views by id and routes clicks on the back and
 * more icons to the activity's OnClick method. The car icon and the webview are only found and
 * cast. unbind clears all four fields but leaves the click listeners on the views.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.bribeno.electriccarmall.R;

public class InformationDetailActivity$$ViewBinder<T extends InformationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_product_back, "field 'ivProductBack' and method 'OnClick'");
    target.ivProductBack = (ImageView) finder.castView(view, R.id.iv_product_back, "field 'ivProductBack'");
    // The listener forwards the clicked view, so OnClick can tell the two icons apart by id;
    // ButterKnife's debouncing base drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.ivProductCar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_car, "field 'ivProductCar'"), R.id.iv_product_car, "field 'ivProductCar'");
    // The same local view is reused for the more icon, which gets its own forwarding listener.
    view = (View) finder.findRequiredView(source, R.id.iv_product_etc, "field 'ivProductEtc' and method 'OnClick'");
    target.ivProductEtc = (ImageView) finder.castView(view, R.id.iv_product_etc, "field 'ivProductEtc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.webview = (BaseWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.ivProductBack = null;
    target.ivProductCar = null;
    target.ivProductEtc = null;
    target.webview = null;
  }
}
