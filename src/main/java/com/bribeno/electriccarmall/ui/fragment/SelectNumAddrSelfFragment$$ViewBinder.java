/*
 * Copies the self-pickup fragment's location text, tip text, button and list into its fields. Taps
 * on both the tip and the button go to the same onViewClicked, and unbind clears all four fields.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SelectNumAddrSelfFragment$$ViewBinder<T extends SelectNumAddrSelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.et_location, "field 'tvLocation'"), R.id.et_location, "field 'tvLocation'");
    // One local view is reused for each clickable lookup, so each listener attaches to the view
    // just found.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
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
