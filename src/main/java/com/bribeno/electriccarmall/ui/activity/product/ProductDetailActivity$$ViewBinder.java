/*
 * Wires the product detail layout's views onto ProductDetailActivity's fields and routes clicks to
 * the activity's single onClick handler. bind looks up each view by id in source, casts it to the
 * field's type, and stores it on target. Ten views (back, cart, more, color, see-all, see-shop,
 * shop, service, add-to-cart, buy) also get a click listener, matching the activity's @OnClick
 * list. unbind clears the same twenty-six fields. bind must therefore run before the activity
 * touches any bound field, and nothing may read them after unbind.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bribeno.electriccarmall.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView throws when the id is missing from source. The quoted
   * description ("field 'x' and method 'onClick'") is only used in that exception's message, so a
   * layout change that drops an id fails here instead of as a later NullPointerException in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_back, "field 'ivProductBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, for example ImageView for
    // ivProductBack, and throws with the same kind of message if the layout uses an incompatible
    // widget.
    target.ivProductBack = finder.castView(view, R.id.iv_product_back, "field 'ivProductBack'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap on back or buy does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the views apart by
        // view.getId(). A new clickable view needs a case there or its clicks do nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_car, "field 'ivProductCar' and method 'onClick'");
    target.ivProductCar = finder.castView(view, R.id.iv_product_car, "field 'ivProductCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_etc, "field 'ivProductEtc' and method 'onClick'");
    target.ivProductEtc = finder.castView(view, R.id.iv_product_etc, "field 'ivProductEtc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression, because the local view
    // is not needed afterwards for setOnClickListener.
    target.rollPagerViewAdTop = finder.castView(finder.findRequiredView(source, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'"), R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
    target.tvProductTitle = finder.castView(finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductPrice = finder.castView(finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductOldPrice = finder.castView(finder.findRequiredView(source, R.id.tv_product_oldPrice, "field 'tvProductOldPrice'"), R.id.tv_product_oldPrice, "field 'tvProductOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_color, "field 'tvProductColor' and method 'onClick'");
    target.tvProductColor = finder.castView(view, R.id.tv_product_color, "field 'tvProductColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductEvaluatCount = finder.castView(finder.findRequiredView(source, R.id.tv_product_evaluatCount, "field 'tvProductEvaluatCount'"), R.id.tv_product_evaluatCount, "field 'tvProductEvaluatCount'");
    view = finder.findRequiredView(source, R.id.tv_product_lookAll, "field 'tvProductLookAll' and method 'onClick'");
    target.tvProductLookAll = finder.castView(view, R.id.tv_product_lookAll, "field 'tvProductLookAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProductHead = finder.castView(finder.findRequiredView(source, R.id.iv_product_head, "field 'ivProductHead'"), R.id.iv_product_head, "field 'ivProductHead'");
    target.tvProductUserName = finder.castView(finder.findRequiredView(source, R.id.tv_product_userName, "field 'tvProductUserName'"), R.id.tv_product_userName, "field 'tvProductUserName'");
    target.tvProductParameter = finder.castView(finder.findRequiredView(source, R.id.tv_product_parameter, "field 'tvProductParameter'"), R.id.tv_product_parameter, "field 'tvProductParameter'");
    target.tvProductDes = finder.castView(finder.findRequiredView(source, R.id.tv_product_des, "field 'tvProductDes'"), R.id.tv_product_des, "field 'tvProductDes'");
    target.ivProductShopHead = finder.castView(finder.findRequiredView(source, R.id.iv_product_shopHead, "field 'ivProductShopHead'"), R.id.iv_product_shopHead, "field 'ivProductShopHead'");
    target.tvProductShopName = finder.castView(finder.findRequiredView(source, R.id.tv_product_shopName, "field 'tvProductShopName'"), R.id.tv_product_shopName, "field 'tvProductShopName'");
    view = finder.findRequiredView(source, R.id.tv_product_lookShop, "field 'tvProductLookShop' and method 'onClick'");
    target.tvProductLookShop = finder.castView(view, R.id.tv_product_lookShop, "field 'tvProductLookShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductAttention = finder.castView(finder.findRequiredView(source, R.id.tv_product_attention, "field 'tvProductAttention'"), R.id.tv_product_attention, "field 'tvProductAttention'");
    target.tvProductGoodsNumber = finder.castView(finder.findRequiredView(source, R.id.tv_product_goodsNumber, "field 'tvProductGoodsNumber'"), R.id.tv_product_goodsNumber, "field 'tvProductGoodsNumber'");
    target.ivProductPicture = finder.castView(finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPicture'"), R.id.iv_product_picture, "field 'ivProductPicture'");
    view = finder.findRequiredView(source, R.id.tv_product_shop, "field 'tvProductShop' and method 'onClick'");
    target.tvProductShop = finder.castView(view, R.id.tv_product_shop, "field 'tvProductShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_service, "field 'tvProductService' and method 'onClick'");
    target.tvProductService = finder.castView(view, R.id.tv_product_service, "field 'tvProductService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_addCar, "field 'tvProductAddCar' and method 'onClick'");
    target.tvProductAddCar = finder.castView(view, R.id.tv_product_addCar, "field 'tvProductAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_goBuy, "field 'tvProductGoBuy' and method 'onClick'");
    target.tvProductGoBuy = finder.castView(view, R.id.tv_product_goBuy, "field 'tvProductGoBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductDelivery = finder.castView(finder.findRequiredView(source, R.id.tv_product_delivery, "field 'tvProductDelivery'"), R.id.tv_product_delivery, "field 'tvProductDelivery'");
    // llEvaluate is the container whose visibility the activity toggles depending on whether the
    // product has any reviews.
    target.llEvaluate = finder.castView(finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'"), R.id.ll_evaluate, "field 'llEvaluate'");
  }

  /**
   * Nulls the bound fields so the activity no longer holds these views once they are gone. The
   * click listeners stay attached to the views themselves, so a click that still reaches one would
   * call onClick with null fields.
   */
  @Override public void unbind(T target) {
    target.ivProductBack = null;
    target.ivProductCar = null;
    target.ivProductEtc = null;
    target.rollPagerViewAdTop = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.tvProductOldPrice = null;
    target.tvProductColor = null;
    target.tvProductEvaluatCount = null;
    target.tvProductLookAll = null;
    target.ivProductHead = null;
    target.tvProductUserName = null;
    target.tvProductParameter = null;
    target.tvProductDes = null;
    target.ivProductShopHead = null;
    target.tvProductShopName = null;
    target.tvProductLookShop = null;
    target.tvProductAttention = null;
    target.tvProductGoodsNumber = null;
    target.ivProductPicture = null;
    target.tvProductShop = null;
    target.tvProductService = null;
    target.tvProductAddCar = null;
    target.tvProductGoBuy = null;
    target.tvProductDelivery = null;
    target.llEvaluate = null;
  }
}
