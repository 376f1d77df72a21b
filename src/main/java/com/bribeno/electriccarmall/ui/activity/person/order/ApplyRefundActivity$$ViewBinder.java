/*
 * Binds ApplyRefundActivity. bind looks up seven required views by id and casts each into its
 * field. It gives tv_reason and btn_commit a DebouncingOnClickListener that forwards the click to
 * target.OnClick, which chooses its action by switching on the view id. unbind nulls the seven
 * fields but leaves the listeners on the views.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ApplyRefundActivity$$ViewBinder<T extends com.bribeno.electriccarmall.ui.activity.person.order.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_realMoney, "field 'tvRealMoney'");
    target.tvRealMoney = finder.castView(view, R.id.tv_realMoney, "field 'tvRealMoney'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'OnClick'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.et_refund_phone, "field 'etRefundPhone'");
    target.etRefundPhone = finder.castView(view, R.id.et_refund_phone, "field 'etRefundPhone'");
    // Both listeners call the same OnClick. Its switch must therefore have a case for each id
    // wired here, or the click does nothing.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'OnClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvShop = null;
    target.tvRealMoney = null;
    target.tvReason = null;
    target.tvRefundMoney = null;
    target.etRefundPhone = null;
    target.btnCommit = null;
    target.recyclerView = null;
  }
}
