/*
 * Binds RegisterLicenseActivity's radio group into its rg field and sends clicks on the next
 * button to onViewClicked through a debouncing listener. The button itself is never stored, so
 * unbind has only rg to clear.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterLicenseActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.regist.RegisterLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rg = null;
  }
}
