/*
 * Binds the required state_layout view into stateLayout, throwing if the layout lacks it, and
 * nulls that field again on unbind.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.view.View;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
		target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
	}

	@Override
	public void unbind(T target) {
		target.stateLayout = null;
	}
}
