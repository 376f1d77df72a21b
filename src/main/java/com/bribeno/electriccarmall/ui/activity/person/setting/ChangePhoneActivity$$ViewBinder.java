/*
 * Connects ChangePhoneActivity to its layout. bind looks up each of ten views by id, casts it to
 * the declared field type and stores it on the target. It also wires the two code-request texts
 * and the two buttons to the target's OnClick method. unbind clears the same ten fields so the
 * activity no longer holds the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every field listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap starts
    // one request rather than several. All four listeners pass the clicked view to OnClick, which
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'OnClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two containers are stored but get no click listener; the activity toggles their
    // visibility to move from verifying the old number to entering the new one.
    view = finder.findRequiredView(source, R.id.ll_verify_oldPhone, "field 'llVerifyOldPhone'");
    target.llVerifyOldPhone = finder.castView(view, R.id.ll_verify_oldPhone, "field 'llVerifyOldPhone'");
    view = finder.findRequiredView(source, R.id.et_newPhone, "field 'etNewPhone'");
    target.etNewPhone = finder.castView(view, R.id.et_newPhone, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.et_newCode, "field 'etNewCode'");
    target.etNewCode = finder.castView(view, R.id.et_newCode, "field 'etNewCode'");
    view = finder.findRequiredView(source, R.id.tv_newCode, "field 'tvNewCode' and method 'OnClick'");
    target.tvNewCode = finder.castView(view, R.id.tv_newCode, "field 'tvNewCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changePhone, "field 'llChangePhone'");
    target.llChangePhone = finder.castView(view, R.id.ll_changePhone, "field 'llChangePhone'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // themselves.
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.btnNext = null;
    target.llVerifyOldPhone = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvNewCode = null;
    target.btnSure = null;
    target.llChangePhone = null;
  }
}
