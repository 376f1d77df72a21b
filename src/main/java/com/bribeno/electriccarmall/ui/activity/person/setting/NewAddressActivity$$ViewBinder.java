/*
 * Wires the new-address form to its layout. It looks up six required views by id, stores them in
 * the screen's fields, and sends clicks on the save text and on the address text to the screen's
 * single OnClick handler, which switches on the view id. unbind sets the same six fields to null.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Taps arrive through a debouncing listener, so a quick second tap is dropped instead of
    // calling OnClick twice, which keeps the save branch from sending a duplicate request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'OnClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    // The checkbox gets no listener here, and its checked state is read only when the form is
    // saved.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
  }

  @Override
  public void unbind(T target) {
    target.tvRight = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.cb = null;
  }
}
