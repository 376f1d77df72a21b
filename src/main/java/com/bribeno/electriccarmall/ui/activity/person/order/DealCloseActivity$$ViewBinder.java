/*
 * Binds DealCloseActivity. bind finds tv_order, tv_buyInsure and recyclerView by id and casts each
 * into its field. Both text views get a DebouncingOnClickListener that passes the clicked view to
 * target.OnClick, where the id decides the action.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class DealCloseActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.person.order.DealCloseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'OnClick'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyInsure, "field 'tvBuyInsure' and method 'OnClick'");
    target.tvBuyInsure = finder.castView(view, R.id.tv_buyInsure, "field 'tvBuyInsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // recyclerView gets no listener; it is only stored for the activity's insurance list.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Clears the three fields but leaves the click listeners attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvOrder = null;
    target.tvBuyInsure = null;
    target.recyclerView = null;
  }
}
