/*
 * Wires RegisterInfoManageActivity's views once its layout exists. bind looks up the list and the
 * right-side title text by id, stores them in the target's fields and routes right-text clicks to
 * onViewClicked. unbind nulls both fields, so the views are not held after the screen is gone.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterInfoManageActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.regist.RegisterInfoManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvRight = null;
  }
}
