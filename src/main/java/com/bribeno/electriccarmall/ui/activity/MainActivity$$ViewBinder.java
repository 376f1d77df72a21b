/*
 * Puts MainActivity's bottom navigation views into its fields. bind looks up each view by id in
 * the source and casts it into the matching field. unbind clears those fields so the activity
 * stops holding the views. Each lookup is required, so if the layout lacks one of these ids, bind
 * fails and names the field in its message.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to its field's type, so the views must be in the layout and
   * must be of those types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.foot_home, "field 'footHome'");
    target.footHome = finder.castView(view, R.id.foot_home, "field 'footHome'");
    view = finder.findRequiredView(source, R.id.foot_classify, "field 'footClassify'");
    target.footClassify = finder.castView(view, R.id.foot_classify, "field 'footClassify'");
    view = finder.findRequiredView(source, R.id.foot_information, "field 'footInformation'");
    target.footInformation = finder.castView(view, R.id.foot_information, "field 'footInformation'");
    view = finder.findRequiredView(source, R.id.foot_shopcar, "field 'footShopcar'");
    target.footShopcar = finder.castView(view, R.id.foot_shopcar, "field 'footShopcar'");
    view = finder.findRequiredView(source, R.id.foot_person, "field 'footPerson'");
    target.footPerson = finder.castView(view, R.id.foot_person, "field 'footPerson'");
  }

  /**
   * Nulls exactly the six fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.group = null;
    target.footHome = null;
    target.footClassify = null;
    target.footInformation = null;
    target.footShopcar = null;
    target.footPerson = null;
  }
}
