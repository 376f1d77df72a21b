/*
 * Binds the progress bar and web view of an InsurePaySuccessActivity from its layout into the
 * target's fields, and clears both fields again in unbind. findRequiredView throws when either id
 * is absent from the source.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.bribeno.electriccarmall.R;

public class InsurePaySuccessActivity$$ViewBinder<T extends InsurePaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // castView casts the found view to the field's declared type, ProgressBar here and BaseWebView
    // below.
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Only nulls the two fields. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.webview = null;
  }
}
