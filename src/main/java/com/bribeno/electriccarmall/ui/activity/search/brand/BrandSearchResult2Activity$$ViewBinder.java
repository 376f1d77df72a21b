/*
 * Binds the second brand result screen's state layout, drawer, filter list, title, brand label and
 * flex layout into its fields, and sends filter bar clicks to onViewClicked; unbind nulls those
 * fields.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class BrandSearchResult2Activity$$ViewBinder<T extends BrandSearchResult2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.rv_filter, "field 'rvFilter'");
        target.rvFilter = finder.castView(view, R.id.rv_filter, "field 'rvFilter'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_bar_brand, "field 'tvBarBrand'");
        target.tvBarBrand = finder.castView(view, R.id.tv_bar_brand, "field 'tvBarBrand'");
        view = finder.findRequiredView(source, R.id.fbl, "field 'fbl'");
        target.fbl = finder.castView(view, R.id.fbl, "field 'fbl'");
        // tv_bar_filter has no field and is looked up only to attach a listener, but the lookup
        // still fails if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_bar_filter, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores taps that come too soon after the previous one, so a
        // double tap results in one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this object's references to the views once the screen is
        // unbound.
        target.stateLayout = null;
        target.drawerLayout = null;
        target.rvFilter = null;
        target.tvTitle = null;
        target.tvBarBrand = null;
        target.fbl = null;
    }
}
