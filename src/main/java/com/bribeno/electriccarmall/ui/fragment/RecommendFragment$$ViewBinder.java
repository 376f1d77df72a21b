/*
 * Binds a RecommendFragment's single RecyclerView field with a required lookup and clears it again
 * on unbind.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class RecommendFragment$$ViewBinder<T extends com.bribeno.electriccarmall.ui.fragment.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // Binding fails if the layout lacks this id or the view found there is not a RecyclerView.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
