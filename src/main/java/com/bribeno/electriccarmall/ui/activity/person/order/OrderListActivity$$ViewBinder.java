/*
 * Data binding for OrderListActivity: bind looks up the title TextView and the StateLayout in the
 * given source and assigns them to the target's fields, failing through the Finder if either view
 * is missing.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  /**
   * Clears both references so the target no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.stateLayout = null;
  }
}
