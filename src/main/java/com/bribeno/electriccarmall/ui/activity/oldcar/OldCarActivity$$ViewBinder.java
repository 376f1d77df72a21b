/*
 * Binds OldCarActivity's required fragment_container view into its fragmentContainer field with a
 * cast, and nulls that field on unbind.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class OldCarActivity$$ViewBinder<T extends OldCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.fragmentContainer = null;
  }
}
