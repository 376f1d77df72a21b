/*
 * Looks up the four views of the publish-success screen by id. It casts each to the type of its
 * matching field on the target activity, stores it there, and clears those same fields again on
 * unbind.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class ReleaseCarSuccessActivity$$ViewBinder<T extends ReleaseCarSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source and puts the quoted field name
   * in its message, so a layout lacking any of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.tvTip = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
