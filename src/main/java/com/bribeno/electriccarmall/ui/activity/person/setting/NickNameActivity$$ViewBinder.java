/*
 * Wires NickNameActivity's tvRight and et fields to their layout views by id, and on unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.et = null;
  }
}
