/*
 * Links the fragment's stateLayout field to the R.id.state_layout view when views are bound,
 * failing if that view is missing, and clears the field on unbind so the view is no longer held.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class RegisterRecordFragment$$ViewBinder<T extends RegisterRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
