/*
 * Binds the filter drawer's list, the drawer, and the reset and confirm buttons into
 * BaseSearchGoodsActivity, and routes reset clicks to onViewClicked. Subclass binders call bind
 * and unbind through super before they handle their own views.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class BaseSearchGoodsActivity$$ViewBinder<T extends BaseSearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_filter, "field 'rvFilter'");
        target.rvFilter = finder.castView(view, R.id.rv_filter, "field 'rvFilter'");
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
        // The debouncing listener drops rapid repeat taps before it forwards the click to the
        // target.
        view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onViewClicked'");
        target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Confirm is bound only as a field here; subclass binders, such as the brand result
        // binder, attach its click listener.
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
        target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    }

    @Override
    public void unbind(T target) {
        target.rvFilter = null;
        target.drawerLayout = null;
        target.btn_reset = null;
        target.btn_sure = null;
    }
}
