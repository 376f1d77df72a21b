/*
 * Connects the six views that MyOldCarActivity declares to the matching ids in its layout, and
 * clears them again. bind looks up each view by resource id in source through the Finder, casts it
 * to the field's widget type and stores it on the target. unbind sets the same six fields back to
 * null. findRequiredView fails if an id is missing from source, and the quoted field name in each
 * call identifies the field in that error.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MyOldCarActivity$$ViewBinder<T extends MyOldCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is independent, so order does not matter, but every id must exist in the layout
    // given as source.
    target.ivTitleLeft = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'"), R.id.iv_title_left, "field 'ivTitleLeft'");
    target.llTitleBack = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'"), R.id.ll_title_back, "field 'llTitleBack'");
    target.rbOldCar = finder.<RadioButton>castView((View) finder.findRequiredView(source, R.id.rb_oldCar, "field 'rbOldCar'"), R.id.rb_oldCar, "field 'rbOldCar'");
    target.rbContacted = finder.<RadioButton>castView((View) finder.findRequiredView(source, R.id.rb_contacted, "field 'rbContacted'"), R.id.rb_contacted, "field 'rbContacted'");
    target.group = finder.<RadioGroup>castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
    target.fragmentContainer = finder.<FrameLayout>castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the activity no longer holds on to its views once it is
    // unbound.
    target.ivTitleLeft = null;
    target.llTitleBack = null;
    target.rbOldCar = null;
    target.rbContacted = null;
    target.group = null;
    target.fragmentContainer = null;
  }
}
