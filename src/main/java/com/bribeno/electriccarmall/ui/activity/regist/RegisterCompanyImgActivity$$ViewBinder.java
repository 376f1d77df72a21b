/*
 * Binds RegisterCompanyImgActivity to its layout. It finds btn_next, which must be present, and
 * sends its clicks through a debouncing listener to onViewClicked. unbind clears nothing because
 * no fields are assigned.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterCompanyImgActivity$$ViewBinder<T extends RegisterCompanyImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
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
