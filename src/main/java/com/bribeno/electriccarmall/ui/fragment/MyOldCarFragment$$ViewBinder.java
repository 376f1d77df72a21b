/*
 * Binds MyOldCarFragment's stateLayout field to the state_layout view found in the source, and
 * unbind clears the field to null so the view is no longer referenced.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MyOldCarFragment$$ViewBinder<T extends MyOldCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override public void unbind(T target) {
    target.stateLayout = null;
  }
}
