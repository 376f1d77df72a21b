/*
 * Connects the person-owner registration screen's layout to the activity's fields and its click
 * handler. bind finds each view by id in source and casts it into the matching field of target.
 * For the certificate-type field, the living-address field, the photo view and the next button, it
 * also sets a debounced listener that forwards the click to onViewClicked. unbind sets all
 * fourteen view fields back to null. Every lookup is required, so bind can only succeed once the
 * layout holding all these ids is in place.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterPersonOwnerActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.regist.RegisterPersonOwnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view and then assigns it,
    // so the order here only decides which missing id is reported first.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. A layout without this id therefore fails at bind time instead of leaving a
    // null field to fail later.
    view = finder.findRequiredView(source, R.id.tv_title_certificate, "field 'tvTitleCertificate'");
    target.tvTitleCertificate = finder.castView(view, R.id.tv_title_certificate, "field 'tvTitleCertificate'");
    view = finder.findRequiredView(source, R.id.et_content_certificate, "field 'etContentCertificate' and method 'onViewClicked'");
    target.etContentCertificate = finder.castView(view, R.id.et_content_certificate, "field 'etContentCertificate'");
    // The certificate type is chosen from a dialog, not typed, so this input field also gets a
    // click handler. DebouncingOnClickListener drops a repeat click that arrives while the
    // previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
    target.tvTitleCertificateNo = finder.castView(view, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
    view = finder.findRequiredView(source, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");
    target.etContentCertificateNo = finder.castView(view, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");
    view = finder.findRequiredView(source, R.id.tv_title_addr_family, "field 'tvTitleAddrFamily'");
    target.tvTitleAddrFamily = finder.castView(view, R.id.tv_title_addr_family, "field 'tvTitleAddrFamily'");
    view = finder.findRequiredView(source, R.id.et_content_addr_family, "field 'etContentAddrFamily'");
    target.etContentAddrFamily = finder.castView(view, R.id.et_content_addr_family, "field 'etContentAddrFamily'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_content_name, "field 'etContentName'");
    target.etContentName = finder.castView(view, R.id.et_content_name, "field 'etContentName'");
    view = finder.findRequiredView(source, R.id.tv_title_phone, "field 'tvTitlePhone'");
    target.tvTitlePhone = finder.castView(view, R.id.tv_title_phone, "field 'tvTitlePhone'");
    view = finder.findRequiredView(source, R.id.et_content_phone, "field 'etContentPhone'");
    target.etContentPhone = finder.castView(view, R.id.et_content_phone, "field 'etContentPhone'");
    view = finder.findRequiredView(source, R.id.tv_title_addr_live, "field 'tvTitleAddrLive'");
    target.tvTitleAddrLive = finder.castView(view, R.id.tv_title_addr_live, "field 'tvTitleAddrLive'");
    view = finder.findRequiredView(source, R.id.et_content_addr_live, "field 'etContentAddrLive' and method 'onViewClicked'");
    target.etContentAddrLive = finder.castView(view, R.id.et_content_addr_live, "field 'etContentAddrLive'");
    // The living-address field follows the same pattern as the certificate field, because its
    // value comes from the address picker that onViewClicked opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_addr_detail, "field 'tvTitleAddrDetail'");
    target.tvTitleAddrDetail = finder.castView(view, R.id.tv_title_addr_detail, "field 'tvTitleAddrDetail'");
    view = finder.findRequiredView(source, R.id.et_content_addr_detail, "field 'etContentAddrDetail'");
    target.etContentAddrDetail = finder.castView(view, R.id.et_content_addr_detail, "field 'etContentAddrDetail'");
    // The photo view and the next button are looked up only to attach listeners. They have no
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.tvTitleCertificate = null;
    target.etContentCertificate = null;
    target.tvTitleCertificateNo = null;
    target.etContentCertificateNo = null;
    target.tvTitleAddrFamily = null;
    target.etContentAddrFamily = null;
    target.tvTitleName = null;
    target.etContentName = null;
    target.tvTitlePhone = null;
    target.etContentPhone = null;
    target.tvTitleAddrLive = null;
    target.etContentAddrLive = null;
    target.tvTitleAddrDetail = null;
    target.etContentAddrDetail = null;
  }
}
