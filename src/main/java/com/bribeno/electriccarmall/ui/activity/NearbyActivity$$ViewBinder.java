/*
 * Puts NearbyActivity's address text, back button and state layout into its fields and sends
 * clicks on the first two to the activity's OnClick method. unbind clears the fields again.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class NearbyActivity$$ViewBinder<T extends NearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'OnClick'");
    target.tvNearby = finder.castView(view, R.id.tv_nearby, "field 'tvNearby'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs only for clicks the debouncing listener lets through. After one click,
      // further clicks on any debounced view are dropped until the main thread runs its next
      // posted task, so a double tap acts once.
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  /**
   * The click listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvNearby = null;
    target.ivBack = null;
    target.stateLayout = null;
  }
}
