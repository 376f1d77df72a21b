/*
 * Copies the fragment's location text, tip text, button and list into its fields, and routes
 * button taps to onViewClicked; unbind clears all four fields. Each lookup fails with the quoted
 * name if the view is missing or has the wrong type.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SelectNumAddrDeliveryFragment$$ViewBinder<T extends SelectNumAddrDeliveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.et_location, "field 'tvLocation'"), R.id.et_location, "field 'tvLocation'");
    target.tvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvLocation = null;
    target.tvTip = null;
    target.btn = null;
    target.recyclerView = null;
  }
}
