/*
 * Binds the review screen's title text, title-right icon, list, pull-to-refresh container and
 * state layout onto an EvaluateActivity, and clears them again. bind looks each view up by id in
 * the source and casts it to the field's type; unbind nulls the same five fields so the activity
 * stops holding its views.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with a message naming the field when the id is absent from the
        // inflated layout, so every id bound here must exist in that layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.stateLayout = null;
    }
}
