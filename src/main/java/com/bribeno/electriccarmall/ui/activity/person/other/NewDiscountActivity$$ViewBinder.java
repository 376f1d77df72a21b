/*
 * Connects the single StateLayout field of NewDiscountActivity to the state_layout id and nulls it
 * on unbind. findRequiredView fails if that view is missing from source.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;

public class NewDiscountActivity$$ViewBinder<T extends NewDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stateLayout = finder.<StateLayout>castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
