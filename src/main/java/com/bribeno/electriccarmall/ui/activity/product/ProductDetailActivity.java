/*
 * Product detail screen: reads a product id from the starting Intent, fetches the product and its
 * first review, and fills the carousel, price, delivery, review and store views. Opening the spec
 * dialog stores the chosen SKU, count, price and image in fields. purchaseMode, set by whichever
 * button opened the dialog, decides whether a selection only updates the label, adds to the cart,
 * or goes to order confirmation. The confirmation path turns productData plus those SKU fields
 * into ShopSection entries passed as a Serializable extra. onRestart repeats both requests, so
 * returning to the screen refreshes the data.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.VisibilityUtils;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.imageview.CircleImageView;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ColorPointHintView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.ShopCarUpdateEvent;
import com.bribeno.electriccarmall.model.CouponConfirmBean;
import com.bribeno.electriccarmall.model.EvaluateBean;
import com.bribeno.electriccarmall.model.GetProductByIdBean;
import com.bribeno.electriccarmall.model.ProductLoopBean;
import com.bribeno.electriccarmall.model.ShopContentBean;
import com.bribeno.electriccarmall.model.ShopSection;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.adapter.ProductLoopAdapter;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends SwipeBackActivity {
    @Bind(R.id.iv_product_back)
    ImageView ivProductBack;
    @Bind(R.id.iv_product_car)
    ImageView ivProductCar;
    @Bind(R.id.iv_product_etc)
    ImageView ivProductEtc;
    @Bind(R.id.rollPagerViewAdTop)
    RollPagerView rollPagerViewAdTop;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_oldPrice)
    TextView tvProductOldPrice;
    @Bind(R.id.tv_product_color)
    TextView tvProductColor;
    @Bind(R.id.tv_product_evaluatCount)
    TextView tvProductEvaluatCount;
    @Bind(R.id.tv_product_lookAll)
    TextView tvProductLookAll;
    @Bind(R.id.iv_product_head)
    CircleImageView ivProductHead;
    @Bind(R.id.tv_product_userName)
    TextView tvProductUserName;
    @Bind(R.id.tv_product_parameter)
    TextView tvProductParameter;
    @Bind(R.id.tv_product_des)
    TextView tvProductDes;
    @Bind(R.id.iv_product_shopHead)
    ImageView ivProductShopHead;
    @Bind(R.id.tv_product_shopName)
    TextView tvProductShopName;
    @Bind(R.id.tv_product_lookShop)
    TextView tvProductLookShop;
    @Bind(R.id.tv_product_attention)
    TextView tvProductAttention;
    @Bind(R.id.tv_product_goodsNumber)
    TextView tvProductGoodsNumber;
    @Bind(R.id.iv_product_picture)
    ImageView ivProductPicture;
    @Bind(R.id.tv_product_shop)
    TextView tvProductShop;
    @Bind(R.id.tv_product_service)
    TextView tvProductService;
    @Bind(R.id.tv_product_addCar)
    TextView tvProductAddCar;
    @Bind(R.id.tv_product_goBuy)
    TextView tvProductGoBuy;
    @Bind(R.id.tv_product_delivery)
    TextView tvProductDelivery;
    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate;


    /**
     * loopList is handed to the adapter at construction; later carousel updates go through
     * refreshData with a freshly parsed list instead of mutating this one.
     */
    private ProductLoopAdapter loopAdapter;
    private List<ProductLoopBean> loopList = new ArrayList<>();
    private String productId;
    /**
     * Null until the first getProductById response arrives; the shop links and the spec dialog
     * check it and do nothing while it is null.
     */
    private GetProductByIdBean.DataBean productData;
    private String contactPhone;//联系客服电话
    private String deliverMode;//配送方式：0:仅支持配送；1:仅支持自提 ；2:支持配送和自提
    private String evaluateSum;//评价总数

    /**
     * cartNumber, specifications, skuId, skuPrice and skuImage are always set together in the SKU
     * dialog callback and read together by buildShopSections; a non-empty specifications is what
     * tells the buy button that a SKU has already been chosen.
     */
    private String cartNumber;
    private String specifications;
    private String skuId;
    private float skuPrice;
    /**
     * -1 means nothing chosen yet; the value is passed back into the dialog so reopening it
     * preselects the previous choice.
     */
    private int selectedSkuIndex=-1;
    /**
     * Must be assigned before showSkuDialog, because the dialog callback reads it only when the
     * user confirms a selection.
     */
    private PurchaseMode purchaseMode=PurchaseMode.PARAMETER_TYPE;
    private String skuImage;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // The carousel indicator uses green for the current page and white for the others.
        rollPagerViewAdTop.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.green), getResources().getColor(R.color.white)));
        VisibilityUtils.makeVisible(tvProductOldPrice);
    }

    @Override
    protected void initListeners() {
        // A missing Intent or extra leaves productId null; the detail request then sends an empty
        // string instead.
        Intent intent = getIntent();
        if (intent != null) {
            this.productId = intent.getStringExtra("productId");
        }
        loopAdapter = new ProductLoopAdapter(getActivity(), rollPagerViewAdTop, loopList);
        rollPagerViewAdTop.setAdapter(loopAdapter);

        // Runs only after the adapter is attached, because the response handler calls
        // loopAdapter.refreshData.
        loadProductDetail();

    }

    private void loadProductDetail() {
        // Two independent requests are issued back to back, the detail and the first review, so
        // their responses may arrive in either order and each one updates only its own views.
        ElectricCarMallApi.getProductById(application.getToken(), productId == null ? "" : productId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                handleResult((GetProductByIdBean) result);
            }

            protected void handleResult(GetProductByIdBean result) {
                // A response without data leaves every view as it was and, on a reload, replaces
                // any earlier productData with null.
                productData = result.getData();
                if (productData != null) {
                    //轮播图
                    String productImages = productData.getProductImages();
                    List<ProductLoopBean> productLoopBeanList = parseProductImages(productImages);
                    loopAdapter.refreshData(productLoopBeanList, true);


                    contactPhone = productData.getContactPhone();

                    tvProductTitle.setText(productData.getProductName());
                    // The sale price is parsed to a float, formatted by MoneyUtil, then styled by
                    // PriceFormatter using the two sizes 14 and 24 and the colour #FF5201; a price
                    // string that does not parse as a number throws here.
                    tvProductPrice.setText(
                            PriceFormatter.formatPrice(MoneyUtil.formatMoney(Float.valueOf(productData.getSalesPrice())), 14, 24, "#FF5201"));
                    tvProductOldPrice.setText("门店价¥" + MoneyUtil.formatMoney(Float.valueOf(productData.getMarketPrice())));
                    //配送方式
                    deliverMode = productData.getDeliverMode();
                    // The three checks are separate ifs with disjoint values; any other
                    // deliverMode, including null, leaves tvProductDelivery showing whatever text
                    // it had before.
                    if ("0".equals(deliverMode)) {
                        tvProductDelivery.setText("仅支持配送");
                    }
                    if ("1".equals(deliverMode)) {
                        tvProductDelivery.setText("仅支持自提");
                    }
                    if ("2".equals(deliverMode)) {
                        tvProductDelivery.setText("支持配送和自提");
                    }
                    //商品评价
                    evaluateSum = productData.getProductEvaluateSum();

                    // The null-or-empty check comes first so Integer.valueOf is never given null;
                    // for "3" the label shows the count and the review block is visible, while "0"
                    // hides both the see-all link and llEvaluate.
                    if (!ObjectUtil.isNullOrEmpty(evaluateSum) && Integer.valueOf(evaluateSum) >= 1) {
                        tvProductEvaluatCount.setText("商品评价（" + evaluateSum + ")");
                        tvProductLookAll.setVisibility(View.VISIBLE);
                        llEvaluate.setVisibility(View.VISIBLE);
                    } else {
                        tvProductEvaluatCount.setText("暂无商品评价");
                        tvProductLookAll.setVisibility(View.GONE);
                        llEvaluate.setVisibility(View.GONE);
                    }
                    //店铺
                    tvProductShopName.setText(productData.getStoreName());
                    tvProductAttention.setText(productData.getFansCount());
                    tvProductGoodsNumber.setText(productData.getStoreProductCount());
                    ImageLoader.loadImage(productData.getStoreLogo(), ivProductShopHead);
                    ImageLoader.loadImage(productData.getProductThumbnail(), ivProductPicture);

                }


            }
        });
        //请求第一条商品评价
        ElectricCarMallApi.getEvaluateList(productId,1, 1).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                handleResult((EvaluateBean) result);
            }

            protected void handleResult(EvaluateBean result) {
                List<EvaluateBean.DataBean> dataBeanList = result.getData();
                // Only the first review is shown; an empty or null list leaves the review views
                // untouched, though they are already hidden when the review count is zero.
                if (dataBeanList != null && dataBeanList.size() >= 1) {
                    EvaluateBean.DataBean bean = dataBeanList.get(0);
                    String userNickName = bean.getNickName();
                    String userName = bean.getUserName();
                    // The nickname is preferred; the account user name is shown only when the
                    // nickname is null or empty.
                    if (ObjectUtil.isNullOrEmpty(userNickName)) {
                        tvProductUserName.setText(userName);
                    } else {
                        tvProductUserName.setText(userNickName);
                    }

                    ImageLoader.loadImage(bean.getHeadImage(), ivProductHead);
                    tvProductParameter.setText(bean.getSpecifications());
                    tvProductDes.setText(bean.getProductEvaluateContent());
                }

            }
        });


    }

    @OnClick({R.id.tv_product_shop, R.id.tv_product_service, R.id.tv_product_addCar, R.id.tv_product_goBuy, R.id.tv_product_color, R.id.tv_product_lookAll, R.id.tv_product_lookShop, R.id.iv_product_back, R.id.iv_product_car, R.id.iv_product_etc})
    public void onClick(View view) {
        // Each case matches one id from the @OnClick list above; an id not handled here is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_product_back:
                removeCurrentActivity();
                break;
            case R.id.iv_product_car:
                // isLoggedIn is used as a gate here and in the other purchase paths; the cart
                // screen opens only when it returns true.
                if (application.isLoggedIn(getActivity())) {
                    openActivity(ShopCarActivity.class);
                }
                break;
            case R.id.iv_product_etc:
                DialogHelper.showMorePopup(getActivity(), ivProductEtc, DialogHelper.PopupType.COMMON, "2", productId);
                break;
            case R.id.tv_product_lookAll:
                //评价详情
                Intent evaluateIntent = new Intent();
                evaluateIntent.putExtra("productId", productId);
                evaluateIntent.putExtra("evaluateSum", evaluateSum);
                openIntentForClass(evaluateIntent, EvaluateActivity.class);
                break;
            case R.id.tv_product_color:
                // The color label only records a choice: PARAMETER_TYPE makes the dialog callback
                // update the fields and label without adding to the cart or ordering.
                purchaseMode=PurchaseMode.PARAMETER_TYPE;
                showSkuDialog();

                break;
            case R.id.tv_product_lookShop:
            case R.id.tv_product_shop:
                //进入店铺首页
                if (productData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("storeId", productData.getStoreId());
                    openIntentForClass(intent, ShopNewActivity.class);
                }
                break;
            case R.id.tv_product_service:
                //拨打电话
                callPhone(contactPhone);
                break;
            case R.id.tv_product_addCar:
                purchaseMode=PurchaseMode.CAR_TYPE;
                showSkuDialog();
                break;
            case R.id.tv_product_goBuy:
                purchaseMode=PurchaseMode.BUY_TYPE;
                // If a SKU was already picked, through the color label or an earlier add-to-cart,
                // buy skips the dialog and orders it with the stored count; otherwise the dialog
                // opens in BUY_TYPE mode and ordering starts from its callback.
                if (ObjectUtil.isNullOrEmpty(specifications)){
                    showSkuDialog();
                }else {
                    startConfirmOrder();
                }

                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("tag", "onRestart: productDetail");
        // Reloading on restart refreshes the price, review count, coupons and carousel after
        // returning from another screen, while the chosen SKU fields are kept.
        loadProductDetail();

    }

    /**
     * 构建结算页所需要的ShopSection，这里只包含一种商品规格
     */
    private List<ShopSection> buildShopSections() {
        // productData must be non-null here. The list always has two entries: the store header
        // built with the true flag, carrying postage and coupons, followed by one item section
        // with the chosen SKU.
        List<ShopSection> sections = new ArrayList<>();
        ShopSection storeSection = new ShopSection(true, productData.getStoreName(), productData.getStoreId(), productData.getDeliverMode());
        storeSection.setPostage(productData.getPostage());
        storeSection.setCouponList(buildCoupons());
        sections.add(storeSection);

        ShopContentBean shopContentBean = new ShopContentBean();
        shopContentBean.setCartNumber(cartNumber);
        shopContentBean.setProductId(productData.getProductId());
        shopContentBean.setProductName(productData.getProductName());
        shopContentBean.setProductSkuId(skuId);
        shopContentBean.setSpecifications(specifications);
        shopContentBean.setStoreId(productData.getStoreId());
        shopContentBean.setStoreName(productData.getStoreName());
        // skuPrice is a float, so widening it to Double keeps float precision; for example 0.1f
        // becomes 0.10000000149011612, not 0.1.
        shopContentBean.setSkuPrice(Double.valueOf(skuPrice));
        shopContentBean.setSkuImage(skuImage);
        sections.add(new ShopSection(shopContentBean, productData.getStoreId()));

        return sections;
    }

    /**
     * 构建结算页可用优惠券信息
     */
    private List<CouponConfirmBean> buildCoupons() {
        List<CouponConfirmBean>  coupons = new ArrayList<>();
        List<GetProductByIdBean.DataBean.CouponsBean> couponsBeanList = productData.getCoupons();
        // Never returns null: with no coupons, or a null coupon list, the store section gets an
        // empty list.
        if (couponsBeanList!=null&&couponsBeanList.size()>0){
            for (int i = 0; i < couponsBeanList.size(); i++) {
                GetProductByIdBean.DataBean.CouponsBean couponsBean = couponsBeanList.get(i);
                coupons.add(new CouponConfirmBean(couponsBean.getUserCouponId(),couponsBean.getCouponTitle(),couponsBean.getCouponAmount(),couponsBean.getUsedFlag(),couponsBean.getUsedStatus(),couponsBean.getUsedCondition(),couponsBean.getOldfornewId()));
            }
        }
        return coupons;
    }

    /**
     * 显示选择商品规格的弹窗
     */
    private void showSkuDialog() {
        // Nothing happens until the product has loaded, so no selection can be made without
        // productData.
        if (productData!=null){
            DialogHelper.showProductParameterDialog(getActivity(), productData.getProductThumbnailSmall(),
                    String.valueOf(productData.getSalesPrice()), productData.getProductSkuList(), selectedSkuIndex,new DialogHelper.SkuSelectListener() {
                        @Override
                        public void onSkuSelected(GetProductByIdBean.DataBean.ProductSkuListBean data, String selectedCount, int selectedIndex) {
                            //界面显示
                            tvProductColor.setText(data.getSpecifications());
                            cartNumber = selectedCount;
                            skuId = data.getProductSkuId();
                            specifications = data.getSpecifications();
                            skuPrice = data.getSkuPrice();
                            skuImage=data.getSkuImage();
                            // Storing the index lets the next call to showSkuDialog preselect this
                            // SKU.
                            selectedSkuIndex=selectedIndex;
                            // Fields and the label are updated before this switch, so even a
                            // failed login check in CAR_TYPE keeps the selection for later.
                            switch (purchaseMode){
                                case PARAMETER_TYPE:
                                    break;
                                case CAR_TYPE:
                                    if (application.isLoggedIn(getActivity())) {
                                        addToCart(getActivity(), skuId, cartNumber);
                                    }
                                    break;
                                case BUY_TYPE:
                                    startConfirmOrder();
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * 进入订单确认
     */
    private void startConfirmOrder() {
        // When the login check fails, nothing is opened from here.
        if (application.isLoggedIn(getActivity())){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ShopSection", (Serializable) buildShopSections());
            intent.putExtras(bundle);
            openIntentForClass(intent, ConfirmOrderActivity.class);
        }


    }


    /**
     * 解析图片String为bean对象
     *
     * @param productImages 以逗号分隔的图片地址
     */
    private List<ProductLoopBean> parseProductImages(String productImages) {
        List<ProductLoopBean> productLoopBeanList = new ArrayList<>();
        if (ObjectUtil.isNullOrEmpty(productImages)) {
            LogUtil.d("tag", "productImages is null");
        } else {
            // split drops trailing empty entries but keeps inner and leading ones: "a.jpg,b.jpg,"
            // gives two beans, while "a.jpg,,b.jpg" gives three, the middle one with an empty
            // address.
            String[] productImageArray = productImages.split(",");
            for (int i = 0; i < productImageArray.length; i++) {
                productLoopBeanList.add(new ProductLoopBean(productImageArray[i]));
            }
        }

        return productLoopBeanList;
    }

    /**
     * 加入购物车
     *
     * @param skuId      加入购物车商品skuId
     * @param cartNumber 加入购物车数量
     */
    private void addToCart(Context context, String skuId, String cartNumber) {
        // The loading dialog is opened with an empty message before the request; closing it is
        // left to the subscriber.
        LoadingDialogUtil.showLoading(context,"");
        ElectricCarMallApi.addToCart(application.getToken(), skuId, cartNumber)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse result) {
                        showToast(result.getMsg());
                        // Reached only on success, so an ShopCarUpdateEvent is created only for items
                        // the server accepted.
                        EventBus.getDefault().post(new ShopCarUpdateEvent());
                    }

                });
    }

    /**
     * Selects what the SKU dialog callback does after a choice: PARAMETER_TYPE only records it,
     * CAR_TYPE adds it to the cart, and BUY_TYPE opens order confirmation.
     */
    public enum PurchaseMode{
        PARAMETER_TYPE,CAR_TYPE,BUY_TYPE
    }
}
