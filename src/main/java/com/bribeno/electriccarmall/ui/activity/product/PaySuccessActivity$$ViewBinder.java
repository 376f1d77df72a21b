/*
 * Binds the payment-success screen's order and register buttons onto a PaySuccessActivity,
 * throwing if either id is missing, and nulls both fields on unbind.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
  }

  /**
   * Only the two fields are cleared; no listeners were attached here.
   */
  @Override public void unbind(T target) {
    target.btnOrder = null;
    target.btnRegister = null;
  }
}
