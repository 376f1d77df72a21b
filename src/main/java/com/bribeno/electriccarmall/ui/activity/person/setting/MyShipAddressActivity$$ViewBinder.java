/*
 * Connects the shipping-address list screen's two annotated view fields to the views found by id
 * in the given source, and unbind sets both fields back to null so the screen stops holding those
 * views.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MyShipAddressActivity$$ViewBinder<T extends MyShipAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvRight = null;
    target.recyclerView = null;
  }
}
