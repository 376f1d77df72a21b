/*
 * Fills the three view fields of MyEvaluationActivity from its layout. bind looks up each id in
 * the source and casts the view to the field's type. unbind clears the same three fields to null.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MyEvaluationActivity$$ViewBinder<T extends MyEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id is required, so a layout missing one fails here with the quoted field name in
        // the message.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.stateLayout = null;
    }
}
