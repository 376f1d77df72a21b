/*
 * Binds the single next button of RegisterPersonImgActivity's layout to its onViewClicked handler
 * through a debounced listener. The id is required, so a layout without it fails at bind time.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterPersonImgActivity$$ViewBinder<T extends RegisterPersonImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
