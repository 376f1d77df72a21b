/*
 * Connects the activity's annotated view fields to the inflated layout and sends taps on the
 * commit view to its OnClick method. Each lookup is required, so bind must run after the layout
 * exists. unbind clears the same six fields.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout. castView then casts the view to the field's declared type.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.tvAllCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_allCount, "field 'tvAllCount'"), R.id.tv_allCount, "field 'tvAllCount'");
        target.tvAllPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_allPrice2, "field 'tvAllPrice2'"), R.id.tv_allPrice2, "field 'tvAllPrice2'");
        target.tvPostPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_postPrice2, "field 'tvPostPrice2'"), R.id.tv_postPrice2, "field 'tvPostPrice2'");
        // The commit view is looked up once and used both for the field and for the click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnClick'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        // The debouncing listener ignores repeat taps until it re-enables itself on the main
        // thread. It then passes the tapped view to OnClick, whose switch checks the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvAllPrice3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_allPrice3, "field 'tvAllPrice3'"), R.id.tv_allPrice3, "field 'tvAllPrice3'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the view.
        target.recyclerView = null;
        target.tvAllCount = null;
        target.tvAllPrice2 = null;
        target.tvPostPrice2 = null;
        target.tvCommit = null;
        target.tvAllPrice3 = null;
    }
}
