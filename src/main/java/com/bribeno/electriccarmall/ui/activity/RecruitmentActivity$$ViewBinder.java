/*
 * Looks up the required view with id iv in the source, casts it into the activity's iv field, and
 * sets that field back to null on unbind.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class RecruitmentActivity$$ViewBinder<T extends RecruitmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
  }
}
