/*
 * Fills the seven view fields of MyInsuranceActivity: the title icon and back area, the three tab
 * radio buttons, their RadioGroup and the fragment container. bind looks up each id in the source
 * and casts the view to the field's type. unbind sets all seven back to null.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import butterknife.ButterKnife;

import com.bribeno.electriccarmall.R;

public class MyInsuranceActivity$$ViewBinder<T extends MyInsuranceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every id is required. A layout lacking any one of them fails here, and the message names
        // the quoted field.
        target.ivTitleLeft = finder.castView(finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'"), R.id.iv_title_left, "field 'ivTitleLeft'");
        target.llTitleBack = finder.castView(finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'"), R.id.ll_title_back, "field 'llTitleBack'");
        target.rbWaitBuy = finder.castView(finder.findRequiredView(source, R.id.rb_waitBuy, "field 'rbWaitBuy'"), R.id.rb_waitBuy, "field 'rbWaitBuy'");
        target.rbDone = finder.castView(finder.findRequiredView(source, R.id.rb_done, "field 'rbDone'"), R.id.rb_done, "field 'rbDone'");
        target.group = finder.castView(finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        target.fragmentContainer = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
        target.rbWaitPay = finder.castView(finder.findRequiredView(source, R.id.rb_waitPay, "field 'rbWaitPay'"), R.id.rb_waitPay, "field 'rbWaitPay'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to these views once it unbinds.
        target.ivTitleLeft = null;
        target.llTitleBack = null;
        target.rbWaitBuy = null;
        target.rbDone = null;
        target.group = null;
        target.fragmentContainer = null;
        target.rbWaitPay = null;
    }
}
