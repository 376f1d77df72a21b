/*
 * The ButterKnife binder for InformationFragment. bind finds the list, title bar, state layout and
 * swipe-refresh views in the given source and stores each one in the fragment's matching field.
 * unbind sets the same four fields back to null, so the fragment stops holding those views.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class InformationFragment$$ViewBinder<T extends com.bribeno.electriccarmall.ui.fragment.InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required: findRequiredView fails when its id is absent, and castView converts
    // the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvTitleBar = null;
    target.stateLayout = null;
    target.swipeRefreshLayout = null;
  }
}
