/*
 * Connects a PersonFragment's fields and click handling to the views of its inflated layout. bind
 * looks up each id in source through the Finder and stores the cast view on the matching field of
 * target. For the clickable ids it also installs a listener that forwards to target.OnClick, so
 * one method handles every click on the page. unbind sets back to null every field assigned in
 * bind, while the listeners stay on their views.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class PersonFragment$$ViewBinder<T extends com.bribeno.electriccarmall.ui.fragment.PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvUserName, tvGoLogin and ivHeadPortrait are display-only, so they get a field but no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    // castView checks the found view against the field's type, so changing the widget type for
    // this id in the layout without changing the field makes binding fail.
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_goLogin, "field 'tvGoLogin'");
    target.tvGoLogin = finder.castView(view, R.id.tv_goLogin, "field 'tvGoLogin'");
    view = finder.findRequiredView(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_headPortrait, "field 'ivHeadPortrait'");
    // For ids that carry both a field and a handler, the description names both, and the listener
    // goes on the same looked-up view that was stored in the field.
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'OnClick'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap acts once. Each clickable view gets its own listener
    // instance, but every one calls the same target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_obligation, "field 'tvObligation' and method 'OnClick'");
    target.tvObligation = finder.castView(view, R.id.tv_obligation, "field 'tvObligation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sendGoods, "field 'tvSendGoods' and method 'OnClick'");
    target.tvSendGoods = finder.castView(view, R.id.tv_sendGoods, "field 'tvSendGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitReceive, "field 'tvWaitReceive' and method 'OnClick'");
    target.tvWaitReceive = finder.castView(view, R.id.tv_waitReceive, "field 'tvWaitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'OnClick'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'OnClick'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registrationProgress, "field 'tvRegistrationProgress' and method 'OnClick'");
    target.tvRegistrationProgress = finder.castView(view, R.id.tv_registrationProgress, "field 'tvRegistrationProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'OnClick'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myEvaluate, "field 'tvMyEvaluate' and method 'OnClick'");
    target.tvMyEvaluate = finder.castView(view, R.id.tv_myEvaluate, "field 'tvMyEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance' and method 'OnClick'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The refresh layout is bound only as a field; its refresh listener is attached by the
    // fragment itself, not here.
    view = finder.findRequiredView(source, R.id.swipe_refresh_l, "field 'swipeRefreshL'");
    target.swipeRefreshL = finder.castView(view, R.id.swipe_refresh_l, "field 'swipeRefreshL'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'OnClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oldCar, "field 'tvOldCar' and method 'OnClick'");
    target.tvOldCar = finder.castView(view, R.id.tv_oldCar, "field 'tvOldCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The attention count badge only displays a number, so it has no click listener.
    view = finder.findRequiredView(source, R.id.tv_attentionCount, "field 'tvAttentionCount'");
    target.tvAttentionCount = finder.castView(view, R.id.tv_attentionCount, "field 'tvAttentionCount'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'OnClick'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance'");
    target.llInsurance = finder.castView(view, R.id.ll_insurance, "field 'llInsurance'");
    // This id is bound for its click only: there is no matching field, so unbind has nothing to
    // clear for it, and OnClick can reach it only through view.getId().
    view = finder.findRequiredView(source, R.id.ll_version_update, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.tvGoLogin = null;
    target.ivHeadPortrait = null;
    target.llOrder = null;
    target.tvObligation = null;
    target.tvSendGoods = null;
    target.tvWaitReceive = null;
    target.tvEvaluate = null;
    target.tvRefund = null;
    target.tvRegistrationProgress = null;
    target.tvAttention = null;
    target.tvMyEvaluate = null;
    target.tvInsurance = null;
    target.swipeRefreshL = null;
    target.llHead = null;
    target.tvOldCar = null;
    target.tvAttentionCount = null;
    target.tvDiscount = null;
    target.tvVersionCode = null;
    target.llInsurance = null;
  }
}
