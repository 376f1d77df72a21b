/*
 * Attaches RefundDetailActivity's fourteen view fields to a layout. bind finds each view by id in
 * the source and casts it into the matching field; if an id is missing, it fails with the field
 * name in the message. tv_cancelApply also gets a debouncing click listener that calls the
 * target's OnClick. unbind sets the same fourteen fields back to null, so the activity stops
 * holding the views once they are released.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each castView call casts the found view to the field's type and puts the description string
     * in any error. The lookups follow the order of the fields in the activity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        //noinspection unchecked
        target.tvRefundHint1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_refundHint1, "field 'tvRefundHint1'"), R.id.tv_refundHint1, "field 'tvRefundHint1'");
        //noinspection unchecked
        target.tvRefundHint2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_refundHint2, "field 'tvRefundHint2'"), R.id.tv_refundHint2, "field 'tvRefundHint2'");
        //noinspection unchecked
        target.llOtherState = finder.castView((View) finder.findRequiredView(source, R.id.ll_otherState, "field 'llOtherState'"), R.id.ll_otherState, "field 'llOtherState'");
        //noinspection unchecked
        target.llRefundDes = finder.castView((View) finder.findRequiredView(source, R.id.ll_refundDes, "field 'llRefundDes'"), R.id.ll_refundDes, "field 'llRefundDes'");
        //noinspection unchecked
        target.tvRefundPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_refundPrice, "field 'tvRefundPrice'"), R.id.tv_refundPrice, "field 'tvRefundPrice'");
        //noinspection unchecked
        target.llRefundSuccess = finder.castView((View) finder.findRequiredView(source, R.id.ll_refundSuccess, "field 'llRefundSuccess'"), R.id.ll_refundSuccess, "field 'llRefundSuccess'");
        //noinspection unchecked
        target.tvShop = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'"), R.id.tv_shop, "field 'tvShop'");
        //noinspection unchecked
        target.tvApplyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_applyTime, "field 'tvApplyTime'"), R.id.tv_applyTime, "field 'tvApplyTime'");
        //noinspection unchecked
        target.tvReason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        //noinspection unchecked
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        // tv_cancelApply is the one view used twice, as a field and as a click source, so it is
        // held in the local view until the listener is attached.
        view = finder.findRequiredView(source, R.id.tv_cancelApply, "field 'tvCancelApply' and method 'OnClick'");
        //noinspection unchecked
        target.tvCancelApply = finder.castView(view, R.id.tv_cancelApply, "field 'tvCancelApply'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        //noinspection unchecked
        target.tvCountDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown'"), R.id.tv_countDown, "field 'tvCountDown'");
        //noinspection unchecked
        target.tvRealMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_realMoney, "field 'tvRealMoney'"), R.id.tv_realMoney, "field 'tvRealMoney'");
        //noinspection unchecked
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    /**
     * Every field set in bind must be cleared here, so a new bound field has to be added in both
     * methods.
     */
    @Override
    public void unbind(T target) {
        target.tvRefundHint1 = null;
        target.tvRefundHint2 = null;
        target.llOtherState = null;
        target.llRefundDes = null;
        target.tvRefundPrice = null;
        target.llRefundSuccess = null;
        target.tvShop = null;
        target.tvApplyTime = null;
        target.tvReason = null;
        target.tvMoney = null;
        target.tvCancelApply = null;
        target.tvCountDown = null;
        target.tvRealMoney = null;
        target.recyclerView = null;
    }

}
