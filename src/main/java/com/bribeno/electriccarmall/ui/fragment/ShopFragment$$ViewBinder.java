/*
 * Connects ShopFragment to its inflated layout: bind looks up each required view by id in source,
 * casts it into the matching field of target, and attaches click listeners that all forward to
 * target.onViewClicked. The string passed with each lookup names the field or method being bound
 * and only serves to describe a missing or wrongly typed view in the error. bind must run before
 * any of the fragment's bound fields are used, and unbind clears those fields again.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.rb_bar_price, "field 'rbBarPrice' and method 'onViewClicked'");
    target.rbBarPrice = finder.castView(view, R.id.rb_bar_price, "field 'rbBarPrice'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap on price, brand
    // or filter reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bar_distance, "field 'rbBarDistance'");
    target.rbBarDistance = finder.castView(view, R.id.rb_bar_distance, "field 'rbBarDistance'");
    view = finder.findRequiredView(source, R.id.tv_bar_brand, "field 'tvBarBrand' and method 'onViewClicked'");
    target.tvBarBrand = finder.castView(view, R.id.tv_bar_brand, "field 'tvBarBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bar_filter, "field 'tvBarFilter' and method 'onViewClicked'");
    target.tvBarFilter = finder.castView(view, R.id.tv_bar_filter, "field 'tvBarFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl, "field 'fbl'");
    target.fbl = finder.castView(view, R.id.fbl, "field 'fbl'");
    view = finder.findRequiredView(source, R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'");
    target.recyclerViewGuessLike = finder.castView(view, R.id.recyclerView_guess_like, "field 'recyclerViewGuessLike'");
    // The mix button is bound only for its click and has no field, so it needs a lookup but no
    // cast, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rb_bar_mix, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still hold target
   * through their closures.
   */
  @Override public void unbind(T target) {
    target.stateLayout = null;
    target.rbBarPrice = null;
    target.rbBarDistance = null;
    target.tvBarBrand = null;
    target.tvBarFilter = null;
    target.fbl = null;
    target.recyclerViewGuessLike = null;
  }
}
