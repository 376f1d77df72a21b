/*
 * Binds SelectNumsActivity's RecyclerView, its two text views and the btn click handler from the
 * given source by id, and nulls the stored view fields on unbind. Each required view is looked up
 * and cast into the matching package-private field of the target. The button is not stored; it
 * only gets a debounced listener that calls onViewClicked.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SelectNumsActivity$$ViewBinder<T extends SelectNumsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent, so every id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_plate_no, "field 'tvPlateNo'");
    target.tvPlateNo = finder.castView(view, R.id.tv_plate_no, "field 'tvPlateNo'");
    view = finder.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Unbinding leaves the adapter and click listener attached to the views. Only the activity's
   * references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvTime = null;
    target.tvPlateNo = null;
  }
}
