/*
 * Binds the delivery-method screen's title views, the two radio buttons, their group and the
 * fragment container to the activity's fields, and unbind clears them. None of these views gets a
 * click listener here, because the activity handles radio changes itself.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class DeliveryMethodActivity$$ViewBinder<T extends DeliveryMethodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
        target.ivTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'");
        target.llTitleBack = (LinearLayout) finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
        view = (View) finder.findRequiredView(source, R.id.rb_delivery, "field 'rbDelivery'");
        target.rbDelivery = (RadioButton) finder.castView(view, R.id.rb_delivery, "field 'rbDelivery'");
        view = (View) finder.findRequiredView(source, R.id.rb_ziti, "field 'rbZiti'");
        target.rbZiti = (RadioButton) finder.castView(view, R.id.rb_ziti, "field 'rbZiti'");
        // The RadioGroup is bound here, but DeliveryMethodActivity sets its own checked-change
        // listener in initViews.
        view = (View) finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = (RadioGroup) finder.castView(view, R.id.group, "field 'group'");
        view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same six fields that bind set.
        target.ivTitleLeft = null;
        target.llTitleBack = null;
        target.rbDelivery = null;
        target.rbZiti = null;
        target.group = null;
        target.fragmentContainer = null;
    }
}
