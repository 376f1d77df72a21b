/*
 * Extends the base filter drawer binder. super.bind first binds the drawer, filter list and
 * buttons; this binder then adds the fragment container, the two brand labels and the more button.
 * Clicks on these, on the close icon and on confirm all go to onViewClicked. unbind clears the
 * base fields through super, then these four fields.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class BrandSearchResultActivity$$ViewBinder<T extends BrandSearchResultActivity> extends BaseSearchGoodsActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.tv_brand_s, "field 'tvBrandS' and method 'onViewClicked'");
        target.tvBrandS = finder.castView(view, R.id.tv_brand_s, "field 'tvBrandS'");
        // Each view gets its own debouncing wrapper, and all of them forward to the one
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_brand_l, "field 'tvBrandL' and method 'onViewClicked'");
        target.tvBrandL = finder.castView(view, R.id.tv_brand_l, "field 'tvBrandL'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_off has no field; it is looked up only to receive a click listener.
        view = finder.findRequiredView(source, R.id.iv_off, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The base binder already stored btn_sure as a field, so here the view is looked up a
        // second time only to add the click listener.
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.fragmentContainer = null;
        target.tvBrandS = null;
        target.tvBrandL = null;
        target.ivMore = null;
    }
}
