/*
 * Binds the delivery screen's add-address text, address list and confirm button into the fragment.
 * Clicks on the add text and the confirm button both go to the fragment's single OnClick, which
 * branches on the view id. findRequiredView throws if a view is missing. unbind nulls the three
 * fields, but the click listeners stay attached to the views.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class DeliveryFragment$$ViewBinder<T extends DeliveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAdd = null;
    target.recyclerView = null;
    target.btnSure = null;
  }
}
