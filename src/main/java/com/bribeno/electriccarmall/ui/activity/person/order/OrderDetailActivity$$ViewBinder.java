/*
 * Connects OrderDetailActivity's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each required view in source by its resource id, casts it to the
 * field's declared type and stores it on target. For the seven clickable ids it also installs a
 * debouncing click listener that forwards to target.OnClick. unbind sets every field that bind
 * assigned back to null. bind needs the layout to exist in source already, because each lookup
 * fails when an id is missing.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

/**
 * The type parameter lets the same binder serve OrderDetailActivity or any subclass of it, since
 * it only touches fields and the OnClick method declared there.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to name the field in the exception message when the
    // lookup or cast fails.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The line field is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_remainTime, "field 'tvRemainTime'");
    target.tvRemainTime = finder.castView(view, R.id.tv_remainTime, "field 'tvRemainTime'");
    view = finder.findRequiredView(source, R.id.tv_needPay, "field 'tvNeedPay'");
    target.tvNeedPay = finder.castView(view, R.id.tv_needPay, "field 'tvNeedPay'");
    view = finder.findRequiredView(source, R.id.ll_otherState, "field 'llOtherState'");
    target.llOtherState = finder.castView(view, R.id.ll_otherState, "field 'llOtherState'");
    view = finder.findRequiredView(source, R.id.iv_otherState, "field 'ivOtherState'");
    target.ivOtherState = finder.castView(view, R.id.iv_otherState, "field 'ivOtherState'");
    view = finder.findRequiredView(source, R.id.tv_otherHint1, "field 'tvOtherHint1'");
    target.tvOtherHint1 = finder.castView(view, R.id.tv_otherHint1, "field 'tvOtherHint1'");
    view = finder.findRequiredView(source, R.id.tv_otherHint2, "field 'tvOtherHint2'");
    target.tvOtherHint2 = finder.castView(view, R.id.tv_otherHint2, "field 'tvOtherHint2'");
    view = finder.findRequiredView(source, R.id.ll_waitPayState, "field 'llWaitPayState'");
    target.llWaitPayState = finder.castView(view, R.id.ll_waitPayState, "field 'llWaitPayState'");
    view = finder.findRequiredView(source, R.id.tv_zitiName, "field 'tvZitiName'");
    target.tvZitiName = finder.castView(view, R.id.tv_zitiName, "field 'tvZitiName'");
    view = finder.findRequiredView(source, R.id.tv_zitiAddress, "field 'tvZitiAddress'");
    target.tvZitiAddress = finder.castView(view, R.id.tv_zitiAddress, "field 'tvZitiAddress'");
    view = finder.findRequiredView(source, R.id.tv_zitiHint, "field 'tvZitiHint'");
    target.tvZitiHint = finder.castView(view, R.id.tv_zitiHint, "field 'tvZitiHint'");
    view = finder.findRequiredView(source, R.id.ll_ziti, "field 'llZiti'");
    target.llZiti = finder.castView(view, R.id.ll_ziti, "field 'llZiti'");
    view = finder.findRequiredView(source, R.id.tv_deliveryName, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_deliveryName, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_deliveryPhone, "field 'tvDeliveryPhone'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_deliveryPhone, "field 'tvDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.tv_deliveryAddress, "field 'tvDeliveryAddress'");
    target.tvDeliveryAddress = finder.castView(view, R.id.tv_deliveryAddress, "field 'tvDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.tv_deliveryingNo, "field 'tvDeliveryingNo'");
    target.tvDeliveryingNo = finder.castView(view, R.id.tv_deliveryingNo, "field 'tvDeliveryingNo'");
    // The description names both the field and the OnClick method because this view also receives
    // a click listener below.
    view = finder.findRequiredView(source, R.id.tv_deliveryingCopy, "field 'tvDeliveryingCopy' and method 'OnClick'");
    target.tvDeliveryingCopy = finder.castView(view, R.id.tv_deliveryingCopy, "field 'tvDeliveryingCopy'");
    // DebouncingOnClickListener drops a click that follows the previous one too closely, so a fast
    // double tap does not run OnClick twice, for example starting two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same target.OnClick, which tells the views apart by
        // clickedView.getId().
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deliverying, "field 'llDeliverying'");
    target.llDeliverying = finder.castView(view, R.id.ll_deliverying, "field 'llDeliverying'");
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'");
    target.llDelivery = finder.castView(view, R.id.ll_delivery, "field 'llDelivery'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'OnClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_deliveryMoney, "field 'tvDeliveryMoney'");
    target.tvDeliveryMoney = finder.castView(view, R.id.tv_deliveryMoney, "field 'tvDeliveryMoney'");
    view = finder.findRequiredView(source, R.id.tv_allMoney, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_allMoney, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_orderNo, "field 'tvOrderNo'");
    // tv_copy follows the same pattern as tv_deliveryingCopy: it binds the field and then attaches
    // a forwarding click listener.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'OnClick'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_createTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_payTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_payTime, "field 'tvPayTime'");
    // The three bottom buttons each get a listener, but OnClick decides what to do from their
    // current label text, not from anything set here.
    view = finder.findRequiredView(source, R.id.tv_bottomLeft, "field 'tvBottomLeft' and method 'OnClick'");
    target.tvBottomLeft = finder.castView(view, R.id.tv_bottomLeft, "field 'tvBottomLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottomCenter, "field 'tvBottomCenter' and method 'OnClick'");
    target.tvBottomCenter = finder.castView(view, R.id.tv_bottomCenter, "field 'tvBottomCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottomCenter, "field 'llBottomCenter'");
    target.llBottomCenter = finder.castView(view, R.id.ll_bottomCenter, "field 'llBottomCenter'");
    view = finder.findRequiredView(source, R.id.tv_bottomRight, "field 'tvBottomRight' and method 'OnClick'");
    target.tvBottomRight = finder.castView(view, R.id.tv_bottomRight, "field 'tvBottomRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sendGoodsTime, "field 'tvSendGoodsTime'");
    target.tvSendGoodsTime = finder.castView(view, R.id.tv_sendGoodsTime, "field 'tvSendGoodsTime'");
    view = finder.findRequiredView(source, R.id.tv_dealTime, "field 'tvDealTime'");
    target.tvDealTime = finder.castView(view, R.id.tv_dealTime, "field 'tvDealTime'");
    // tv_certificate is bound and wired for clicks like the other clickable views.
    view = finder.findRequiredView(source, R.id.tv_certificate, "field 'tvCertificate' and method 'OnClick'");
    target.tvCertificate = finder.castView(view, R.id.tv_certificate, "field 'tvCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dealTime, "field 'llDealTime'");
    target.llDealTime = finder.castView(view, R.id.ll_dealTime, "field 'llDealTime'");
    // These last row containers are bound without listeners; bindOrderData only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.ll_bottomRight, "field 'llBottomRight'");
    target.llBottomRight = finder.castView(view, R.id.ll_bottomRight, "field 'llBottomRight'");
    view = finder.findRequiredView(source, R.id.ll_postPrice, "field 'llPostPrice'");
    target.llPostPrice = finder.castView(view, R.id.ll_postPrice, "field 'llPostPrice'");
  }

  /**
   * Clearing the references lets the activity stop holding its view tree after unbinding. Any code
   * that touches these fields after this point gets null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which makes it easy to check the
    // two lists against each other when a view is added or removed.
    target.ivTitleLeft = null;
    target.llTitleBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvRight = null;
    target.line = null;
    target.rlTitle = null;
    target.tvRemainTime = null;
    target.tvNeedPay = null;
    target.llOtherState = null;
    target.ivOtherState = null;
    target.tvOtherHint1 = null;
    target.tvOtherHint2 = null;
    target.llWaitPayState = null;
    target.tvZitiName = null;
    target.tvZitiAddress = null;
    target.tvZitiHint = null;
    target.llZiti = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.tvDeliveryingNo = null;
    target.tvDeliveryingCopy = null;
    target.llDeliverying = null;
    target.llDelivery = null;
    target.tvShop = null;
    target.recyclerView = null;
    target.tvDeliveryMoney = null;
    target.tvAllMoney = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvBottomLeft = null;
    target.tvBottomCenter = null;
    target.llBottomCenter = null;
    target.tvBottomRight = null;
    target.tvSendGoodsTime = null;
    target.tvDealTime = null;
    target.tvCertificate = null;
    target.llDealTime = null;
    target.llBottomRight = null;
    target.llPostPrice = null;
  }
}
