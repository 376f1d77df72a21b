/*
 * Wires InsureActivity's layout views into the activity's fields and sends taps to its single
 * OnClick handler. bind works through the views in a fixed sequence. Each view is looked up by id
 * in source, cast to the field's type and stored on target. For the eight clickable views, a
 * debouncing listener is then attached to that same view and forwards to target.OnClick, which
 * tells them apart by view id. unbind clears all 23 fields again, so bind must run first and the
 * fields hold null afterwards.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;

import com.bribeno.electriccarmall.R;

public class InsureActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.InsureActivity>  implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from source, and its message uses the
   * description string to name the field. A layout without any of these views therefore fails here
   * instead of leaving a null field to fail later. castView likewise fails if the found view can't
   * be assigned to the field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. Each setOnClickListener call applies to
    // whichever view was found just before it, so a lookup and its listener must stay next to each
    // other.
    View view;
    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.btn_atOnce, "field 'btnAtOnce' and method 'OnClick'");
    target.btnAtOnce = finder.castView(view, R.id.btn_atOnce, "field 'btnAtOnce'");
    // DebouncingOnClickListener drops a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap runs OnClick once. All eight listeners call the same
    // target method and pass the tapped view, whose id picks the branch in OnClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'OnClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_kind, "field 'llKind'");
    target.llKind = finder.castView(view, R.id.ll_kind, "field 'llKind'");
    view = finder.findRequiredView(source, R.id.et_insure_certificate_no, "field 'etInsureCertificateNo'");
    target.etInsureCertificateNo = finder.castView(view, R.id.et_insure_certificate_no, "field 'etInsureCertificateNo'");
    view = finder.findRequiredView(source, R.id.iv_insure, "field 'ivInsure' and method 'OnClick'");
    target.ivInsure = finder.castView(view, R.id.iv_insure, "field 'ivInsure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_insure_name, "field 'etInsureName'");
    target.etInsureName = finder.castView(view, R.id.et_insure_name, "field 'etInsureName'");
    view = finder.findRequiredView(source, R.id.et_insure_phone, "field 'etInsurePhone'");
    target.etInsurePhone = finder.castView(view, R.id.et_insure_phone, "field 'etInsurePhone'");
    view = finder.findRequiredView(source, R.id.et_insure_carNo, "field 'etInsureCarNo'");
    target.etInsureCarNo = finder.castView(view, R.id.et_insure_carNo, "field 'etInsureCarNo'");
    view = finder.findRequiredView(source, R.id.et_insure_vin, "field 'etInsureVin'");
    target.etInsureVin = finder.castView(view, R.id.et_insure_vin, "field 'etInsureVin'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_enter, "field 'llEnter'");
    target.llEnter = finder.castView(view, R.id.ll_enter, "field 'llEnter'");
    // The list is bound without a click listener; its rows get their own checkbox listeners from
    // the activity's adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view = finder.findRequiredView(source, R.id.et_insure_date, "field 'etInsureDate'");
    target.etInsureDate = finder.castView(view, R.id.et_insure_date, "field 'etInsureDate'");
    view = finder.findRequiredView(source, R.id.tv_insure_sex, "field 'tvInsureSex' and method 'OnClick'");
    target.tvInsureSex = finder.castView(view, R.id.tv_insure_sex, "field 'tvInsureSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next1, "field 'btnNext1' and method 'OnClick'");
    target.btnNext1 = finder.castView(view, R.id.btn_next1, "field 'btnNext1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_insure_brand, "field 'etInsureBrand'");
    target.etInsureBrand = finder.castView(view, R.id.et_insure_brand, "field 'etInsureBrand'");
    view = finder.findRequiredView(source, R.id.et_insure_model, "field 'etInsureModel'");
    target.etInsureModel = finder.castView(view, R.id.et_insure_model, "field 'etInsureModel'");
    view = finder.findRequiredView(source, R.id.ll_car, "");
    target.llCar = finder.castView(view, R.id.ll_car, "");
    view = finder.findRequiredView(source, R.id.tv_insure_certificate, "field 'tvInsureCertificate' and method 'OnClick'");
    target.tvInsureCertificate = finder.castView(view, R.id.tv_insure_certificate, "field 'tvInsureCertificate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    // The title bar's right icon is bound like the form buttons and shares the same OnClick entry
    // point.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'OnClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
  }

  /**
   * Sets every field bound above back to null, releasing the activity's references to its views.
   * Any code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.ivShow = null;
    target.btnAtOnce = null;
    target.llShow = null;
    target.btnNext = null;
    target.llKind = null;
    target.etInsureCertificateNo = null;
    target.ivInsure = null;
    target.etInsureName = null;
    target.etInsurePhone = null;
    target.etInsureCarNo = null;
    target.etInsureVin = null;
    target.btnPay = null;
    target.llEnter = null;
    target.recyclerView = null;
    target.tvProtocol = null;
    target.etInsureDate = null;
    target.tvInsureSex = null;
    target.btnNext1 = null;
    target.etInsureBrand = null;
    target.etInsureModel = null;
    target.llCar = null;
    target.tvInsureCertificate = null;
    target.ivTitleRight = null;
  }
}
