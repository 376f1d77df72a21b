/*
 * Connects RefundOrderListActivity's stateLayout and recyclerView fields to the views with ids
 * state_layout and recyclerView through ButterKnife's finder, and clears both fields again on
 * unbind.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class RefundOrderListActivity$$ViewBinder<T extends RefundOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent from source, and the quoted field name is
        // used to label that failure.
        target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.stateLayout = null;
        target.recyclerView = null;
    }
}
