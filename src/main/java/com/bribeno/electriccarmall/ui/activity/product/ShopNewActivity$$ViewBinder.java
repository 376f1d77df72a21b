/*
 * Binds the shop screen's views onto a ShopNewActivity after the search base class has bound its
 * own, and routes clicks to the activity's onViewClicked. Eight views become fields. The attention
 * text, the more icon, the close icon and the confirm button each get a debouncing click listener;
 * the close icon and the confirm button get no field. unbind clears the base fields first, then
 * the eight fields here.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.search.brand.BaseSearchGoodsActivity$$ViewBinder;

public class ShopNewActivity$$ViewBinder<T extends ShopNewActivity> extends BaseSearchGoodsActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first; a missing id in either set throws.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    // The description names both the field and the click method, so a missing-id error covers both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // A debouncing listener drops a click that follows another too quickly, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_attentionCount, "field 'tvAttentionCount'");
    target.tvAttentionCount = finder.castView(view, R.id.tv_attentionCount, "field 'tvAttentionCount'");
    view = finder.findRequiredView(source, R.id.ll_shop_title, "field 'llShopTitle'");
    target.llShopTitle = finder.castView(view, R.id.ll_shop_title, "field 'llShopTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_delivery_hint, "field 'tvDeliveryHint'");
    target.tvDeliveryHint = finder.castView(view, R.id.tv_delivery_hint, "field 'tvDeliveryHint'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close icon: listener only, no field.
    view = finder.findRequiredView(source, R.id.iv_off, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm button: listener only, no field.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvShopName = null;
    target.tvAttention = null;
    target.tvDistance = null;
    target.tvAttentionCount = null;
    target.llShopTitle = null;
    target.etSearch = null;
    target.tvDeliveryHint = null;
    target.ivMore = null;
  }
}
