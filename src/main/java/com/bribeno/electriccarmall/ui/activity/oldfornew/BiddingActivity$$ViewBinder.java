/*
 * Binds BiddingActivity's right-hand title text and its state layout from the inflated views, and
 * unbind clears both fields so the activity drops its view references.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BiddingActivity$$ViewBinder<T extends BiddingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if either id is missing from the
   * layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.stateLayout = null;
  }
}
