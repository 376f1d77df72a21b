/*
 * Looks up each ZitiFragment view by resource id through ButterKnife's Finder, casts it into the
 * matching target field, and routes clicks on tv_go and btn_sure to the fragment's OnClick. bind
 * must run before the fragment touches any of these fields, and unbind nulls the same nine fields
 * so the fragment keeps no view references afterwards. Each description string names the field, or
 * the field and method, so a missing id can be reported against it.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ZitiFragment$$ViewBinder<T extends ZitiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ll_other = finder.findRequiredView(source, R.id.ll_other, "field 'll_other'");
        // The field tvLocation is filled from the id et_location, so field name and id differ
        // here; castView returns the view as the field's declared type.
        target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.et_location, "field 'tvLocation'"), R.id.et_location, "field 'tvLocation'");
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        // The looked-up view is kept in a local because it serves twice, once as the field value
        // and once as the click target.
        view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'OnClick'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, then hands the view to OnClick, where its id decides the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, in the same order.
        target.ll_other = null;
        target.tvLocation = null;
        target.etSearch = null;
        target.tvAddress = null;
        target.tvGo = null;
        target.recyclerView = null;
        target.btnSure = null;
        target.swipeRefreshLayout = null;
        target.stateLayout = null;
    }
}
