/*
 * Binds RegisterOrderWaitActivity's list and right-side title text into its fields and forwards
 * right-text clicks to onViewClicked; unbind drops both references.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterOrderWaitActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Fails with this description when the layout lacks tv_right, so the layout the activity
    // inflates must contain it.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // A rapid second tap is ignored, so the info-management screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvRight = null;
  }
}
