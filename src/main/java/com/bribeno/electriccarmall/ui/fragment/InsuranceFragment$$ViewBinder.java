/*
 * The ButterKnife binder for InsuranceFragment. bind finds the required state layout view in the
 * source and assigns it to stateLayout, and unbind sets that field back to null.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class InsuranceFragment$$ViewBinder<T extends com.bribeno.electriccarmall.ui.fragment.InsuranceFragment> implements ButterKnife.ViewBinder<T> {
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
