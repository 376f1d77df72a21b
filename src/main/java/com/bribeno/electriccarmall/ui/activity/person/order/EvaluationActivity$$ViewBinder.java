/*
 * Connects EvaluationActivity's two view fields to a layout. bind finds tv_right and recyclerView
 * in the source and casts them into the target's fields, and it sends tv_right clicks through a
 * debouncing listener to onViewClicked. unbind clears both fields so the activity no longer holds
 * the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it both fills tvRight and receives the click
        // listener; the description string names both uses in the failure message if the id is
        // absent.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        //noinspection unchecked
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //noinspection unchecked
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.tvRight = null;
        target.recyclerView = null;
    }

}
