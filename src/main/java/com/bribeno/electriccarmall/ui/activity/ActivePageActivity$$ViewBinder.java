/*
 * Finds the required state_layout view in source through the ButterKnife finder, casts it to
 * StateLayout and stores it in the activity's stateLayout field; unbind sets that field back to
 * null.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class ActivePageActivity$$ViewBinder<T extends ActivePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
