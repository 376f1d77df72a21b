/*
 * Connects RegisterCompanyWordActivity's fields to the views of its layout and its click handler
 * to three views. Each findRequiredView call fails with the quoted description if the id is
 * missing, and castView converts the view to the field's type. The et_content_addr_mail input,
 * btn_next and iv_photo all get debouncing listeners that call onViewClicked, which tells them
 * apart by view id. unbind nulls every field that bind set.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RegisterCompanyWordActivity$$ViewBinder<T extends RegisterCompanyWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title and input views are bound in pairs, and the activity later registers the same pairs in
    // titleInputMap.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_content_name, "field 'etContentName'");
    target.etContentName = finder.castView(view, R.id.et_content_name, "field 'etContentName'");
    view = finder.findRequiredView(source, R.id.tv_title_addr_cpy, "field 'tvTitleAddrCpy'");
    target.tvTitleAddrCpy = finder.castView(view, R.id.tv_title_addr_cpy, "field 'tvTitleAddrCpy'");
    view = finder.findRequiredView(source, R.id.et_content_addr_cpy, "field 'etContentAddrCpy'");
    target.etContentAddrCpy = finder.castView(view, R.id.et_content_addr_cpy, "field 'etContentAddrCpy'");
    view = finder.findRequiredView(source, R.id.tv_title_phone, "field 'tvTitlePhone'");
    target.tvTitlePhone = finder.castView(view, R.id.tv_title_phone, "field 'tvTitlePhone'");
    view = finder.findRequiredView(source, R.id.et_content_phone, "field 'etContentPhone'");
    target.etContentPhone = finder.castView(view, R.id.et_content_phone, "field 'etContentPhone'");
    view = finder.findRequiredView(source, R.id.tv_title_addr_mail, "field 'tvTitleAddrMail'");
    target.tvTitleAddrMail = finder.castView(view, R.id.tv_title_addr_mail, "field 'tvTitleAddrMail'");
    // The description names both a field and a method because this view is used as both.
    view = finder.findRequiredView(source, R.id.et_content_addr_mail, "field 'etContentAddrMail' and method 'onViewClicked'");
    target.etContentAddrMail = finder.castView(view, R.id.et_content_addr_mail, "field 'etContentAddrMail'");
    // This input reacts to taps, and the activity makes it non-editable, so its text only comes
    // from the address picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_addr_detail, "field 'tvTitleAddrDetail'");
    target.tvTitleAddrDetail = finder.castView(view, R.id.tv_title_addr_detail, "field 'tvTitleAddrDetail'");
    view = finder.findRequiredView(source, R.id.et_content_addr_detail, "field 'etContentAddrDetail'");
    target.etContentAddrDetail = finder.castView(view, R.id.et_content_addr_detail, "field 'etContentAddrDetail'");
    // btn_next is both a field, used to enable or disable it, and a click target for moving on.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
    target.tvTitleCertificateNo = finder.castView(view, R.id.tv_title_certificate_no, "field 'tvTitleCertificateNo'");
    view = finder.findRequiredView(source, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");
    target.etContentCertificateNo = finder.castView(view, R.id.et_content_certificate_no, "field 'etContentCertificateNo'");
    // iv_photo is only a click target, so no field is assigned for it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned.
    target.tvTitleName = null;
    target.etContentName = null;
    target.tvTitleAddrCpy = null;
    target.etContentAddrCpy = null;
    target.tvTitlePhone = null;
    target.etContentPhone = null;
    target.tvTitleAddrMail = null;
    target.etContentAddrMail = null;
    target.tvTitleAddrDetail = null;
    target.etContentAddrDetail = null;
    target.btnNext = null;
    target.tvTitleCertificateNo = null;
    target.etContentCertificateNo = null;
  }
}
