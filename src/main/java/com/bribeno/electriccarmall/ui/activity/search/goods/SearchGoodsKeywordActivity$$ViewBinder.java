/*
 * Binds the keyword search screen's views to the activity's fields and routes clicks to its
 * handler. bind looks up six views by id, casts each to its field type and stores it on the
 * target. It also attaches one shared click handler to the cancel text and the delete icon. unbind
 * clears the same six fields so the activity no longer holds the views.
 */
package com.bribeno.electriccarmall.ui.activity.search.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.bribeno.electriccarmall.R;

public class SearchGoodsKeywordActivity$$ViewBinder<T extends SearchGoodsKeywordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the inflated layout, and castView
        // throws when the view is not of the field's type, so a layout change that drops or
        // retypes one of these ids fails at bind time.
        target.etSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        View view;
        // This view is both stored in a field and given a click handler, so it is looked up once
        // into the local variable and reused for both steps.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Both the cancel and delete views call the same onViewClicked, which
                        // tells them apart by view id.
                        target.onViewClicked(v);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.fbl = (CLFlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fbl, "field 'fbl'"), R.id.fbl, "field 'fbl'");
        target.llHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'"), R.id.ll_history, "field 'llHistory'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the activity no longer holds the views.
        target.etSearch = null;
        target.tvCancel = null;
        target.ivDelete = null;
        target.fbl = null;
        target.llHistory = null;
        target.recyclerView = null;
    }
}
