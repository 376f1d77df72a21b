/*
 * Wires the cashier screen's views into the activity's fields and sends clicks on the two payment
 * rows, the pay button and the back icon to the activity's single OnClick handler. bind looks up
 * each view by id and casts it to the field's type, then attaches a listener where the view also
 * carries a click handler. unbind clears the same eight fields.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

/**
 * Binds views for any CashierDeskActivity subclass; the target is final so the anonymous listeners
 * can call back into it.
 */
public class CashierDeskActivity$$ViewBinder<T extends CashierDeskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and castView fails on a
        // type mismatch; the quoted description is used only to name the field in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_aliPay, "field 'ivAliPay'");
        target.ivAliPay = (ImageView) finder.castView(view, R.id.iv_aliPay, "field 'ivAliPay'");
        // The description names both the field and OnClick because this one view backs the field
        // and also triggers the handler.
        view = (View) finder.findRequiredView(source, R.id.ll_aliPay, "field 'llAliPay' and method 'OnClick'");
        target.llAliPay = (LinearLayout) finder.castView(view, R.id.ll_aliPay, "field 'llAliPay'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_weChat, "field 'ivWeChat'");
        target.ivWeChat = (ImageView) finder.castView(view, R.id.iv_weChat, "field 'ivWeChat'");
        view = (View) finder.findRequiredView(source, R.id.ll_weChat, "field 'llWeChat' and method 'OnClick'");
        target.llWeChat = (LinearLayout) finder.castView(view, R.id.ll_weChat, "field 'llWeChat'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The pay button also uses a debounced listener, which keeps one rapid double tap from
        // starting two payment requests.
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnClick'");
        target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on the
        // views.
        target.tvMoney = null;
        target.tvTime = null;
        target.ivAliPay = null;
        target.llAliPay = null;
        target.ivWeChat = null;
        target.llWeChat = null;
        target.btnPay = null;
        target.ivBack = null;
    }
}
