/*
 * Connects ReleaseRecordActivity to its layout. bind looks up the required state_layout view,
 * casts it and stores it in stateLayout. unbind clears that field so the activity no longer holds
 * the view.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class ReleaseRecordActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.oldfornew.ReleaseRecordActivity> implements ButterKnife.ViewBinder<T> {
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
