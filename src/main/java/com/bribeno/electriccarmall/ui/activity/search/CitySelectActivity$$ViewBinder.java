/*
 * Wires the city picker screen's list, letter popup text and side index bar into the activity's
 * fields, and clears them again on unbind.
 */
package com.bribeno.electriccarmall.ui.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field description if the id is missing from
        // the layout, and castView narrows the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
        target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
        view = finder.findRequiredView(source, R.id.sidebar_view, "field 'sidebarView'");
        target.sidebarView = finder.castView(view, R.id.sidebar_view, "field 'sidebarView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tvDialog = null;
        target.sidebarView = null;
    }
}
