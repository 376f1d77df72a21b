/*
 * Copies the four views found in the inflated layout into the fragment's fields, and clears them
 * again on unbind. bind looks up each view by id. It fails with the quoted field name when a view
 * is absent or has the wrong type.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class SearchShopFragment$$ViewBinder<T extends SearchShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.groupSortWay = finder.castView((View) finder.findRequiredView(source, R.id.group_sort_way, "field 'groupSortWay'"), R.id.group_sort_way, "field 'groupSortWay'");
    target.groupGetWay = finder.castView((View) finder.findRequiredView(source, R.id.group_get_way, "field 'groupGetWay'"), R.id.group_get_way, "field 'groupGetWay'");
    target.recyclerViewGuessLike = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'"), R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding views after its layout is gone.
    target.stateLayout = null;
    target.groupSortWay = null;
    target.groupGetWay = null;
    target.recyclerViewGuessLike = null;
  }
}
