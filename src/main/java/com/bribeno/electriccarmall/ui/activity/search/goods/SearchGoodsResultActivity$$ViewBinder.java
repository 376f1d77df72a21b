/*
 * Extends the base search binder to bind the result screen's tab group and search box, and to
 * route three clicks to onViewClicked. super.bind runs first so the inherited fields and handlers
 * are in place before this class's own. The search box is both stored and clickable. The cancel
 * text and the confirm button get click handlers only, with no field. unbind nulls the two fields
 * of this class after the parent clears its own.
 */
package com.bribeno.electriccarmall.ui.activity.search.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.search.brand.BaseSearchGoodsActivity$$ViewBinder;

public class SearchGoodsResultActivity$$ViewBinder<T extends SearchGoodsResultActivity> extends BaseSearchGoodsActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
        ((View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
        ((View) finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.group = null;
        target.etSearch = null;
    }
}
