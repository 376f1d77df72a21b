/*
 * Binds OldForNewActivity's back icon, release button, record row and rule text, and routes a
 * click on any of them to the activity's single OnClick method with the clicked view. unbind nulls
 * all four fields, while the click listeners stay attached to the views.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OldForNewActivity$$ViewBinder<T extends OldForNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id fails binding with the quoted
    // description naming both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a fast
    // double tap does not open a screen or dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'OnClick'");
    target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'OnClick'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'OnClick'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.btnRelease = null;
    target.llRecord = null;
    target.tvRule = null;
  }
}
