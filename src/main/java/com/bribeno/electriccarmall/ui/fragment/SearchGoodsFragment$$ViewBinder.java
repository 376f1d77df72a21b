/*
 * Connects SearchGoodsFragment's nine view fields to their layout views by id, and routes clicks
 * on the three sort tabs, the brand label and the filter label to the fragment's onViewClicked.
 * Each lookup is required, so a missing or wrongly typed view makes binding fail. unbind nulls all
 * nine fields, after which the fragment must not touch those views.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class SearchGoodsFragment$$ViewBinder<T extends SearchGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    // The description names both the field and the click method, so a failure here shows which
    // binding broke.
    view = finder.findRequiredView(source, R.id.rb_bar_mix, "field 'rbBarMix' and method 'onViewClicked'");
    target.rbBarMix = finder.castView(view, R.id.rb_bar_mix, "field 'rbBarMix'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bar_price, "field 'rbBarPrice' and method 'onViewClicked'");
    target.rbBarPrice = finder.castView(view, R.id.rb_bar_price, "field 'rbBarPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bar_distance, "field 'rbBarDistance' and method 'onViewClicked'");
    target.rbBarDistance = finder.castView(view, R.id.rb_bar_distance, "field 'rbBarDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // groupSortWay, fbl and the guess-like list are bound as fields only; fbl's item clicks are
    // wired by the fragment itself.
    view = finder.findRequiredView(source, R.id.group_sort_way, "field 'groupSortWay'");
    target.groupSortWay = finder.castView(view, R.id.group_sort_way, "field 'groupSortWay'");
    view = finder.findRequiredView(source, R.id.tv_bar_brand, "field 'tvBarBrand' and method 'onViewClicked'");
    target.tvBarBrand = finder.castView(view, R.id.tv_bar_brand, "field 'tvBarBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bar_filter, "field 'tvBarFilter' and method 'onViewClicked'");
    target.tvBarFilter = finder.castView(view, R.id.tv_bar_filter, "field 'tvBarFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl, "field 'fbl'");
    target.fbl = finder.castView(view, R.id.fbl, "field 'fbl'");
    view = finder.findRequiredView(source, R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'");
    target.recyclerViewGuessLike = finder.castView(view, R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'");
  }

  /**
   * Clears every field that bind set, including the click targets; the listeners stay on the views
   * and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.rbBarMix = null;
    target.rbBarPrice = null;
    target.rbBarDistance = null;
    target.groupSortWay = null;
    target.tvBarBrand = null;
    target.tvBarFilter = null;
    target.fbl = null;
    target.recyclerViewGuessLike = null;
  }
}
