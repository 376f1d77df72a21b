/*
 * Connects a ForNewDetailActivity's view fields and click handler to its inflated views through
 * ButterKnife. bind looks up each id in source with findRequiredView and casts the view into the
 * matching field of target. For the back, share and edit views it also installs a listener that
 * forwards to target.OnClick. unbind clears the same nine fields. bind must run once the
 * activity's layout is set, because a required lookup rejects an id it cannot find.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.bribeno.electriccarmall.R;

public class ForNewDetailActivity$$ViewBinder<T extends ForNewDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.tv_count_pic, "field 'tvCountPic'");
    target.tvCountPic = finder.castView(view, R.id.tv_count_pic, "field 'tvCountPic'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'");
    target.tvBattery = finder.castView(view, R.id.tv_battery, "field 'tvBattery'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // This view feeds both a field and the click method, which is why its message names both.
    view = finder.findRequiredView(source, R.id.iv_product_back, "field 'ivProductBack' and method 'OnClick'");
    target.ivProductBack = finder.castView(view, R.id.iv_product_back, "field 'ivProductBack'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted reset, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The car icon is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.iv_product_car, "field 'ivProductCar'");
    target.ivProductCar = finder.castView(view, R.id.iv_product_car, "field 'ivProductCar'");
    view = finder.findRequiredView(source, R.id.iv_product_etc, "field 'ivProductEtc' and method 'OnClick'");
    target.ivProductEtc = finder.castView(view, R.id.iv_product_etc, "field 'ivProductEtc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnClick'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rollPagerView = null;
    target.tvCountPic = null;
    target.tvTime = null;
    target.tvBattery = null;
    target.tvAddress = null;
    target.ivProductBack = null;
    target.ivProductCar = null;
    target.ivProductEtc = null;
    target.btnEdit = null;
  }
}
