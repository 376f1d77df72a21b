/*
 * Binds the publish-form views of ReleaseOldCarActivity: each id is looked up, cast to its field's
 * type and stored on the target. The back icon and the confirm button both route clicks to the
 * target's single OnClick method, which switches on the view id. unbind nulls all ten fields that
 * bind set.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;

public class ReleaseOldCarActivity$$ViewBinder<T extends ReleaseOldCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is bound both as a field and as a click source; its listener drops clicks that
    // come in quick succession before forwarding the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Confirm shares the same OnClick entry as back, so a new clickable id also needs a case in
    // the target's switch.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The remaining seven inputs are field-only bindings with no listeners here; the target
    // attaches its own click handlers to the brand and location fields.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand'");
    target.etBrand = finder.castView(view, R.id.et_brand, "field 'etBrand'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
  }

  /**
   * Nulls the same fields that bind filled; listeners already set on the views are not touched.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.recyclerView = null;
    target.btnConfirm = null;
    target.etTitle = null;
    target.etContent = null;
    target.etLocation = null;
    target.etBrand = null;
    target.etPrice = null;
    target.etPhone = null;
    target.etAddressDetail = null;
  }
}
