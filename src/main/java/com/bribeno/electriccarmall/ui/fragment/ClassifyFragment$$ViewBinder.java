/*
 * Looks up the classify screen's radio group and its two buttons in the source view and stores
 * them in the target fragment's fields. findRequiredView throws if any of the three ids is missing
 * from the layout.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend'");
    target.rbRecommend = finder.castView(view, R.id.rb_recommend, "field 'rbRecommend'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
  }

  /**
   * Clears the same three fields that bind set, so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.group = null;
    target.rbRecommend = null;
    target.rbAll = null;
  }
}
