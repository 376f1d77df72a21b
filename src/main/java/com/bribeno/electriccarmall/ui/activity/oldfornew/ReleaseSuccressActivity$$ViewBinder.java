/*
 * Wires ReleaseSuccressActivity to its layout. bind finds the four required views tv_msg, tv_tip,
 * btn_left and btn_right, casts each to its field type and assigns it. unbind sets the same four
 * fields back to null. If any of these ids is missing from the inflated layout, findRequiredView
 * throws during bind, before the activity's own setup runs.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class ReleaseSuccressActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.oldfornew.ReleaseSuccressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }

  @Override
  public void unbind(T target) {
    target.tvMsg = null;
    target.tvTip = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
