/*
 * Binds WaitBuyFragment's one state layout field from the inflated view on bind and clears it on
 * unbind; bind fails when the layout lacks that id.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class WaitBuyFragment$$ViewBinder<T extends WaitBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override public void unbind(T target) {
    target.stateLayout = null;
  }
}
