/*
 * Connects SelectNumInfoActivity's three text view fields and its button to views found in the
 * given source, and clears those fields again on unbind. bind looks up each view by id with
 * findRequiredView, casts it into the target field, and wraps the button's click in a
 * DebouncingOnClickListener that forwards to onViewClicked.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SelectNumInfoActivity$$ViewBinder<T extends SelectNumInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_applicant, "field 'tvApplicant'");
    target.tvApplicant = finder.castView(view, R.id.tv_applicant, "field 'tvApplicant'");
    view = finder.findRequiredView(source, R.id.tv_vin, "field 'tvVin'");
    target.tvVin = finder.castView(view, R.id.tv_vin, "field 'tvVin'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    // The button is looked up only to receive the listener. It is never stored in a field, and
    // rapid repeat clicks are suppressed by the debouncing listener.
    view = finder.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the three field references are dropped. The click listener set in bind stays on the
   * button view.
   */
  @Override public void unbind(T target) {
    target.tvApplicant = null;
    target.tvVin = null;
    target.tvCarType = null;
  }
}
