/*
 * Shows a checkout screen that turns the cart rows passed in the Intent into one order entry per
 * store. For each store the user picks a delivery way, coupons and a note, and all stores are then
 * submitted as one order. On start the screen reads the rows and requests the address list. The
 * reply goes through a main-thread Handler, which builds confirmDataList, fills the bottom totals
 * and only then creates the adapter. StoreAdapter's bind helpers write the user's choices straight
 * into the shared DataBean objects and then call calculateBottomData or notifyDataSetChanged.
 * DeliverySelection events update a row by index, and the commit tap serializes confirmDataList to
 * JSON for createOrder.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.DeliverySelection;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.model.ConfirmBean;
import com.bribeno.electriccarmall.model.CouponConfirmBean;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.ShopContentBean;
import com.bribeno.electriccarmall.model.ShopSection;
import com.bribeno.electriccarmall.model.ValidAddressBean;
import com.bribeno.electriccarmall.model.ZitiBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends SwipeBackActivity {

    /***
     * 店铺列表信息
     */
    private List<ShopSection> shopSectionList;
    /***
     * 确认订单封装的信息
     */
    private List<ConfirmBean.DataBean> confirmDataList = new ArrayList<>();
    /***
     * 确认订单汇总信息
     */
    private ConfirmBean confirmBean = new ConfirmBean();

    /**
     * Created in setupRecyclerView, so it stays null until the address reply has been handled by
     * the Handler.
     */
    private StoreAdapter adapter;
    /**
     * The generated ViewBinder fills these fields from the ids and sets them back to null in
     * unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_allCount)
    TextView tvAllCount;
    @Bind(R.id.tv_allPrice2)
    TextView tvAllPrice2;
    @Bind(R.id.tv_allPrice3)
    TextView tvAllPrice3;
    @Bind(R.id.tv_postPrice2)
    TextView tvPostPrice2;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public String getTitleText() {
        return "确认订单";
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * The postage label starts hidden. comEventBus shows it when a store switches to way "0" and
     * hides it again on way "1".
     */
    @Override
    public void initViews() {
        //运费
        tvPostPrice2.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // The rows must be read before loadDefaultAddress runs, because the Handler later builds
        // the order entries from shopSectionList. If the extra is missing, the list stays null.
        Intent intent = getIntent();
        if (intent != null) {
            shopSectionList = (List<ShopSection>) intent.getSerializableExtra("ShopSection");
        }
        LogUtil.log("", this, "shopSectionList=" + shopSectionList);
        // 加载用户默认地址
        loadDefaultAddress();
    }

    @OnClick(R.id.tv_commit)
    public void OnClick(View view) {
        /**
         * 确认下单
         */
        switch (view.getId()) {
            case R.id.tv_commit:
                // The JSON is built from confirmDataList at tap time, so it carries every
                // delivery, coupon and note choice made so far.
                String requestJson = buildRequestJson();
                ElectricCarMallApi.createOrder(application.getAccessToken(), requestJson)
                        .subscribe(new BaseSubscriber(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                handleResult((CreateOrderBean) response);
                            }

                            protected void handleResult(CreateOrderBean orderBean) {
                                // When the reply has no data payload, the tap does nothing
                                // further.
                                CreateOrderBean.DataBean data = orderBean.getData();
                                if (data != null) {
                                    // A jumpFlag of "0" opens the success page with the order
                                    // number and closes this screen. Any other value, including
                                    // null, opens the cashier and passes it the whole data object.
                                    if ("0".equals(data.getJumpFlag())) {
                                        //直接跳转到支付成功页面
                                        Intent intent = new Intent();
                                        intent.putExtra("orderNo", data.getOrderNo());
                                        openIntentForClass(intent, PaySuccessActivity.class);
                                        removeCurrentActivity();
                                    } else {
                                        // bindCoupon reads these two application values. They are
                                        // cleared here and in onDestroy so that they do not carry
                                        // over into the next checkout.
                                        application.setNotifiedFlag(false);
                                        application.setOldForNewIds("");
                                        //跳转到收银台
                                        Intent intent = new Intent(getActivity(), CashierDeskActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CreateOrderBean.DataBean", data);
                                        intent.putExtras(bundle);
                                        openIntent(intent);
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Each store becomes one JSON object, and null strings are sent as "". Item fields are put as
     * the getters return them. One store with one item gives [{"storeId":"s1", …,
     * "orderItemList":[{"productSkuId":…,"productNumber":2,"shoppingCartId":…}]}].
     */
    private String buildRequestJson() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < confirmDataList.size(); i++) {
                ConfirmBean.DataBean dataBean = confirmDataList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("storeId", dataBean.getStoreId() == null ? "" : dataBean.getStoreId());
                jsonObject.put("userCouponId", dataBean.getUserCouponId() == null ? "" : dataBean.getUserCouponId());
                jsonObject.put("deliverWay", dataBean.getDeliverWay() == null ? "" : dataBean.getDeliverWay());
                jsonObject.put("storeTakeEbikeId", dataBean.getStoreTakeEbikeId() == null ? "" : dataBean.getStoreTakeEbikeId());
                jsonObject.put("leaveMessage", dataBean.getLeaveMessage() == null ? "" : dataBean.getLeaveMessage());
                jsonObject.put("customLat", dataBean.getCustomLat() == null ? "" : dataBean.getCustomLat());
                jsonObject.put("customLon", dataBean.getCustomLon() == null ? "" : dataBean.getCustomLon());
                jsonObject.put("receiverName", dataBean.getReceiverName() == null ? "" : dataBean.getReceiverName());
                jsonObject.put("receiverMobile", dataBean.getReceiverMobile() == null ? "" : dataBean.getReceiverMobile());
                jsonObject.put("receiveAddress", dataBean.getReceiveAddress() == null ? "" : dataBean.getReceiveAddress());
                List<ConfirmBean.DataBean.ProductSkuBean> orderItemList = dataBean.getOrderItemList();
                //商品
                JSONArray productSkuArray = new JSONArray();
                // orderItemList is used without a null check. Lists set by buildProductSkuList are
                // never null, even when they are empty.
                for (int j = 0; j < orderItemList.size(); j++) {
                    ConfirmBean.DataBean.ProductSkuBean productSkuBean = orderItemList.get(j);
                    JSONObject productItemJson = new JSONObject();
                    productItemJson.put("productSkuId", productSkuBean.getProductSkuId());
                    productItemJson.put("productNumber", productSkuBean.getProductNumber());
                    // The bean's cart id is sent under the key shoppingCartId.
                    productItemJson.put("shoppingCartId", productSkuBean.getCartId());
                    productSkuArray.put(productItemJson);
                }
                jsonObject.put("orderItemList", productSkuArray);
                array.put(jsonObject);
            }

        } catch (JSONException e) {
            // A JSONException stops the loop. Stores already added stay in the array. The store
            // being filled is dropped, because it is only put after all of its items.
            Log.i("ConfirmOrderActivity", "getRequestJsonData: e=" + e.toString());
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // The adapter is given confirmDataList itself, so set() calls on that list show up after
        // notifyDataSetChanged.
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new StoreAdapter(R.layout.item_confirm_order, confirmDataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks one of three states for the coupon row. With no coupons, the row shows the no-coupon
     * text and is disabled. With a coupon already chosen, it shows the amount with a minus sign.
     * With none chosen yet, it shows a count of usable coupons, and every pass of the loop
     * rewrites the same views, so the last coupon decides what stays on screen.
     */
    private void bindCoupon(BaseViewHolder helper, ConfirmBean.DataBean dataBean, int position) {
        TextView tvCouponPrice = helper.getView(R.id.tv_couponPrice);
        TextView tvHasCoupon = helper.getView(R.id.tv_hasCoupon);
        LinearLayout tv_coupon = helper.getView(R.id.ll_coupon);//优惠券
        List<CouponConfirmBean> list = dataBean.getCouponList();
        float couponPrice = dataBean.getCouponPrice();//已选优惠券的优惠金额
        String couponIds = dataBean.getUserCouponId();
        // lesTotal starts at the list size and drops by one for each coupon that already counts as
        // taken. Trace with three coupons, all with usedFlag "0", and NotifiedFlag true: the first
        // pass shows 2 and the second shows 1. The third pass finds lesTotal - 1 = 0 and writes
        // the no-coupon text.
        int lesTotal = list == null ? 0 : list.size();
        if (list != null && list.size() > 0) {
            if (cn.rallera.cplibrary.util.ObjectUtil.isEmpty(couponIds)) {
                for (int i = 0; i < list.size(); i++) {
                    CouponConfirmBean couponShopBean = list.get(i);
                    // An entry with usedFlag "0" counts as taken only while the application's
                    // NotifiedFlag is set. Any other entry counts as taken when its oldfornewId
                    // appears in the application's oldForNewIds.
                    if ("0".equals(couponShopBean.getUsedFlag())) {
                        if (application.isNotifiedFlag()) {
                            if (lesTotal - 1 <= 0) {
                                tvHasCoupon.setVisibility(View.GONE);
                                tvCouponPrice.setVisibility(View.VISIBLE);
                                tvCouponPrice.setText("暂无优惠券可用");
                                tv_coupon.setEnabled(false);
                            } else {
                                --lesTotal;
                                showCouponText(tvCouponPrice, tvHasCoupon, "有" + lesTotal + "个可用");
                            }
                        } else {
                            showCouponText(tvCouponPrice, tvHasCoupon, "有" + lesTotal + "个可用");
                        }
                    } else {
                        //oldforNew已经选中了哪些项
                        String oldForNewIds = application.getOldForNewIds();
                        if (!cn.rallera.cplibrary.util.ObjectUtil.isEmpty(oldForNewIds) && CommonUtils.containsId(oldForNewIds, couponShopBean.getOldfornewId())) {
                            //老带新 已选中了此优惠券
                            if (lesTotal - 1 <= 0) {
                                tvHasCoupon.setVisibility(View.GONE);
                                tvCouponPrice.setVisibility(View.VISIBLE);
                                tvCouponPrice.setText("暂无优惠券可用");
                                tv_coupon.setEnabled(false);
                            } else {
                                --lesTotal;
                                showCouponText(tvCouponPrice, tvHasCoupon, "有" + lesTotal + "个可用");
                            }
                        } else {
                            showCouponText(tvCouponPrice, tvHasCoupon, "有" + lesTotal + "个可用");
                        }
                    }
                }
            } else {
                // Once a coupon id is chosen, the stored CouponPrice is shown with a minus sign in
                // place of the count.
                tvHasCoupon.setVisibility(View.GONE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                tvCouponPrice.setText("-" + MoneyUtil.format(couponPrice));
            }
            // Any non-empty list ends with the row enabled, so the dialog stays reachable even
            // after the loop wrote the no-coupon text.
            tv_coupon.setEnabled(true);
        } else {
            tvHasCoupon.setVisibility(View.GONE);
            tvCouponPrice.setVisibility(View.VISIBLE);
            tvCouponPrice.setText("暂无优惠券可用");
            tv_coupon.setEnabled(false);
        }
        // list is fixed when this listener is created and is not reread on click.
        tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the same CouponConfirmBean objects whose UsedStatus the
                // callback updates, so later openings see the changed statuses.
                DialogHelper.showDiscountDialog(getActivity(), list, application, new DialogHelper.OrderAmountListener() {
                    @Override
                    public void onAmountSelected(float orderAmount, String couponIds, String oldForNewIds) {
                        tvCouponPrice.setVisibility(View.VISIBLE);
                        tvCouponPrice.setText("¥" + MoneyUtil.format(orderAmount));
                        tvHasCoupon.setVisibility(View.GONE);
                        dataBean.setUserCouponId(couponIds);
                        dataBean.setCouponPrice(orderAmount);
                        // The goods total of the store's items, minus the new coupon, gives the
                        // new store price. Example: goods 110, new choice 15 gives 110 - 15 = 95.
                        float storePrice = getGoodsPrice(dataBean) - orderAmount;
                        // The store price is clamped at zero, so a coupon of 120 on 110 of goods
                        // gives 0.
                        dataBean.setTotalStorePrice(storePrice > 0 ? storePrice : 0);
                        // Every coupon is revisited, not only the chosen ones. A coupon chosen
                        // earlier but left out now gets its status reset.
                        for (int i = 0; i < list.size(); i++) {
                            CouponConfirmBean couponShopBean = list.get(i);
                            LogUtil.log("", "bean.getOldfornewId()=" + couponShopBean.getOldfornewId() + ",oldfornewIds=" + oldForNewIds + ",couponIds=" + couponIds + ",bean.getUserCouponId()=" + couponShopBean.getUserCouponId());
                            if ("0".equals(couponShopBean.getUsedFlag())) {
                                // Matching is by whole id in the comma-joined string. Entries with
                                // usedFlag "0" are set to "1" when chosen, otherwise back to "0".
                                if (!cn.rallera.cplibrary.util.ObjectUtil.isEmpty(couponIds) && CommonUtils.containsId(couponIds, couponShopBean.getUserCouponId())) {
                                    couponShopBean.setUsedStatus("1");
                                } else {
                                    couponShopBean.setUsedStatus("0");
                                }
                            } else {
                                //存在老带新
                                if (!cn.rallera.cplibrary.util.ObjectUtil.isEmpty(oldForNewIds) && !cn.rallera.cplibrary.util.ObjectUtil.isEmpty(couponShopBean.getOldfornewId()) && CommonUtils.containsId(oldForNewIds, couponShopBean.getOldfornewId())) {
                                    couponShopBean.setUsedStatus("1");
                                } else {
                                    couponShopBean.setUsedStatus("0");
                                }
                            }
                            list.set(i, couponShopBean);
                            dataBean.setCouponList(list);
                        }
                        // Totals are recomputed before the rebind. The rebind runs bindCoupon
                        // again, which now finds a coupon id and replaces the "¥" text with the
                        // minus amount. If couponIds came back empty, it shows the count again
                        // instead.
                        calculateBottomData();
                        confirmDataList.set(position, dataBean);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The count view and the amount view are shown as alternatives throughout bindCoupon. This
     * helper shows the count view.
     */
    private void showCouponText(TextView tvCouponPrice, TextView tvHasCoupon, String text) {
        tvHasCoupon.setVisibility(View.VISIBLE);
        tvCouponPrice.setVisibility(View.GONE);
        tvHasCoupon.setText(text);
    }

    /**
     * Sums the item lines, not TotalStorePrice, so each coupon change starts from the undiscounted
     * total. Example: 2 × 30 + 1 × 50 = 110.
     */
    private float getGoodsPrice(ConfirmBean.DataBean dataBean) {
        float goodsPrice = 0;
        for (ConfirmBean.DataBean.ProductSkuBean item : dataBean.getOrderItemList()) {
            goodsPrice += item.getProductNumber() * item.getSkuPrice();
        }
        return goodsPrice;
    }

    /**
     * Runs on every bind of a row in mode "0" and asks the server whether the store accepts the
     * row's coordinates. Rows in other modes send no request.
     */
    private void checkAddressValid(BaseViewHolder helper, ConfirmBean.DataBean dataBean, String deliverMode) {
        if ("0".equals(deliverMode)) {
            ElectricCarMallApi.checkAddress(application.getAccessToken(), dataBean.getStoreId(),
                    dataBean.getCustomLon(), dataBean.getCustomLat())
                    .subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            handleResult((ValidAddressBean) response);
                        }

                        protected void handleResult(ValidAddressBean validAddressBean) {
                            // On a negative answer the delivery fields are blanked and the
                            // delivery and postage rows are hidden. The next bind then shows the
                            // prompt to choose a way.
                            if (!validAddressBean.isData()) {
                                boolean alreadyBlank = cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getReceiverName())
                                        && cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getCustomLon())
                                        && cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getCustomLat());
                                dataBean.setReceiverName("");
                                dataBean.setReceiverMobile("");
                                dataBean.setReceiveAddress("");
                                dataBean.setCustomLon("");
                                dataBean.setCustomLat("");
                                helper.getView(R.id.ll_delivery).setVisibility(View.GONE);
                                helper.getView(R.id.ll_postPrice).setVisibility(View.GONE);
                                // A rebind happens only when something was actually cleared.
                                // Rebinding a row that is already blank would call this method
                                // again and repeat the request and the rebind without end.
                                if (!alreadyBlank) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * deliverMode "0" is delivery only, "1" pickup only, "2" both. In mode "2", pickup info is
     * shown when ObjectUtil.isEmpty holds for the receiver name, otherwise delivery info.
     */
    private void bindDeliveryMethod(BaseViewHolder helper, ConfirmBean.DataBean dataBean, int position, String deliverMode) {
        // An empty mode leaves the row's delivery texts as they are and attaches no click
        // listener.
        if (!cn.rallera.cplibrary.util.ObjectUtil.isEmpty(deliverMode)) {
            switch (deliverMode) {
                case "0":
                    //仅支持配送
                    helper.setText(R.id.tv_deliveryChoose, "本店仅支持配送");
                    // A non-empty receiver name marks a chosen delivery address. checkAddressValid
                    // and comEventBus blank it to mark that none is chosen.
                    if (cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getReceiverName())) {
                        helper.setText(R.id.tv_deliveryMethod, "选择配送方式");
                    } else {
                        adapter.bindDeliveryInfo(helper, dataBean);
                    }
                    break;
                case "1":
                    //仅支持自提
                    helper.setText(R.id.tv_deliveryChoose, "本店仅支持自提");
                    // A non-empty StoreTakeEbikeId is the matching marker for the bindZitiInfo
                    // branch.
                    if (cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getStoreTakeEbikeId())) {
                        helper.setText(R.id.tv_deliveryMethod, "选择配送方式");
                    } else {
                        adapter.bindZitiInfo(helper, dataBean);
                    }
                    break;
                case "2":
                    //支持配送和自提
                    helper.setText(R.id.tv_deliveryChoose, "本店支持自提和配送");
                    if (cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getReceiverName()) && cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getStoreTakeEbikeId())) {
                        helper.setText(R.id.tv_deliveryMethod, "选择配送方式");
                    } else {
                        if (cn.rallera.cplibrary.util.ObjectUtil.isEmpty(dataBean.getReceiverName())) {//自提
                            adapter.bindZitiInfo(helper, dataBean);
                        } else {//配送
                            adapter.bindDeliveryInfo(helper, dataBean);
                        }
                    }
                    break;
            }
            // The click opens DeliveryMethodActivity with the row position, mode and store id. The
            // position is the one captured when this row was bound.
            helper.getView(R.id.tv_deliveryChoose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("deliverMode", deliverMode);
                    intent.putExtra("storeId", dataBean.getStoreId());
                    openIntentForClass(intent, DeliveryMethodActivity.class);
                }
            });
        }
    }

    /**
     * 加载用户默认地址
     */
    public void loadDefaultAddress() {
        // The reply is handed to the Handler as message 1 rather than handled here.
        // buildConfirmDataList and setupRecyclerView therefore run inside handleMessage.
        ElectricCarMallApi.getAddressList(application.getAccessToken())
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResult((AddressBean) response);
                    }

                    protected void handleResult(AddressBean addressBean) {
                        List<AddressBean.DataBean> data = addressBean.getData();
                        Message message = new Message();
                        message.what = 1;
                        // An empty or null list still sends the message, so the order entries are
                        // built even when there is no address.
                        if (data != null && data.size() > 0) {
                            // The loop does not stop at the first match, so when several entries
                            // are marked "1" the last one wins. When none is marked, obj stays
                            // null and no address is prefilled.
                            for (int i = 0; i < data.size(); i++) {
                                AddressBean.DataBean dataBean = data.get(i);
                                if ("1".equals(dataBean.getIsDefualt())) {
                                    message.obj = dataBean;
                                }
                            }
                        } else {
                            message.obj = null;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Skips header rows and matches item rows by store id, so the count covers only that store.
     * Cart numbers "2" and "3" give 5. Returns 0 when ObjectUtil.hasEmpty is true for the
     * arguments. A non-numeric cart number makes Integer.valueOf throw NumberFormatException.
     */
    public int getStoreCartCount(List<ShopSection> shopList, ShopSection shopSection) {
        int count = 0;
        if (!cn.rallera.cplibrary.util.ObjectUtil.hasEmpty(shopList, shopSection)) {
            for (int i = 0; i < shopList.size(); i++) {
                if (!shopList.get(i).isHeader && shopList.get(i).getStoreId().equals(shopSection.getStoreId())) {
                    String cartNumber = shopList.get(i).t.getCartNumber();
                    count += Integer.valueOf(cartNumber);
                }
            }
        }
        return count;
    }

    /**
     * Uses the same matching as getStoreCartCount and sums cart number × SkuPrice, for example 2 ×
     * 30 + 3 × 10 = 90. The result is the goods total before coupons and postage.
     */
    public float getStoreTotalPrice(List<ShopSection> shopList, ShopSection shopSection) {
        float totalPrice = 0;
        if (!cn.rallera.cplibrary.util.ObjectUtil.hasEmpty(shopList, shopSection)) {
            for (int i = 0; i < shopList.size(); i++) {
                if (!shopList.get(i).isHeader && shopList.get(i).getStoreId().equals(shopSection.getStoreId())) {
                    ShopContentBean shopContentBean = shopList.get(i).t;
                    totalPrice += Integer.valueOf(shopContentBean.getCartNumber()) * shopContentBean.getSkuPrice();
                }
            }
        }
        return totalPrice;
    }

    /**
     * Adds postage only for stores whose DeliverWay is "0", both to the total and to the separate
     * postage sum. Example: store A with way "0", price 100 and postage 10, plus store B with way
     * "1", price 50 and postage 8, gives a total of 160 and postage of 10. A store with no way
     * chosen yet counts like B.
     */
    private void calculateBottomData() {
        //底部金额统计
        float allPrice = 0;
        float allPostPrice = 0;
        int count = 0;
        // With an empty list the summary bean keeps its earlier values, while the labels below are
        // still written with zeros.
        if (confirmDataList.size() > 0) {
            for (int i = 0; i < confirmDataList.size(); i++) {
                ConfirmBean.DataBean dataBean = confirmDataList.get(i);
                count += dataBean.getTotalStoreAmount();
                //配送有运费
                if ("0".equals(dataBean.getDeliverWay())) {
                    allPrice += dataBean.getTotalStorePrice() + dataBean.getTotalPostagePrice();
                    allPostPrice += dataBean.getTotalPostagePrice();
                } else {
                    allPrice += dataBean.getTotalStorePrice();
                }
            }
            confirmBean.setTotalAmount(count);
            confirmBean.setTotalPrice(allPrice);
            confirmBean.setDeliveryPrice(allPostPrice);
        }
        // The labels use the local sums, not the summary bean, and a negative total is shown as 0.
        Log.i("ConfirmOrderActivity", "calculateBottomData: confirmBean=" + confirmBean);
        //共计商品
        tvAllCount.setText("共计" + count + "件");
        //小计
        tvAllPrice3.setText(PriceFormatter.formatPrice(MoneyUtil.format(allPrice > 0 ? allPrice : 0), 16, 18, 16, "#FF5201"));
        //运费
        tvPostPrice2.setText("运费：¥" + MoneyUtil.format(allPostPrice));
    }

    /***
     * 初始化数据
     */
    private List<ConfirmBean.DataBean> buildConfirmDataList(List<ShopSection> shopSectionList, AddressBean.DataBean dataBean) {
        // isEmpty is called directly on shopSectionList, so the list must not be null by this
        // point.
        Log.i("ConfirmOrderActivity", "getConfirmDataBeanList: shopSectionList=" + shopSectionList);
        List<ConfirmBean.DataBean> list = new ArrayList<>();
        // One bean per header row, in list order. Coupons start unselected at 0. The default
        // address is prefilled, as a delivery, only for stores in mode "0".
        if (!shopSectionList.isEmpty()) {
            for (int i = 0; i < shopSectionList.size(); i++) {
                ShopSection shopSection = shopSectionList.get(i);
                Log.i("ConfirmOrderActivity", "getConfirmDataBeanList: shopSection=" + shopSection);
                if (shopSection.isHeader) {
                    ConfirmBean.DataBean bean = new ConfirmBean.DataBean();
                    // Count and price are summed over every item row of this store in the whole
                    // list, not only over the rows that follow this header.
                    int storeCount = getStoreCartCount(shopSectionList, shopSection);
                    Log.i("ConfirmOrderActivity", "getConfirmDataBeanList: storeCount=" + storeCount);
                    bean.setStoreId(shopSection.getStoreId());
                    bean.setStoreName(shopSection.getStoreName());
                    bean.setTotalStoreAmount(storeCount);
                    bean.setTotalStorePrice(getStoreTotalPrice(shopSectionList, shopSection));
                    bean.setDeliverMode(shopSection.getDeliverMode());
                    //优惠券
                    bean.setCouponList(shopSection.getCouponList());
                    bean.setUserCouponId("");
                    bean.setCouponPrice(0);
                    // The postage string is parsed with Float.valueOf, which throws
                    // NumberFormatException on non-numeric text.
                    bean.setTotalPostagePrice(Float.valueOf(shopSection.getPostage()));
                    //配送
                    if (dataBean != null && "0".equals(shopSection.getDeliverMode())) {
                        bean.setDeliverWay("0");
                        bean.setReceiverName(dataBean.getConsignee());
                        bean.setReceiverMobile(dataBean.getMobile());
                        bean.setReceiveAddress(dataBean.getProvice() + " " + dataBean.getCity() + " " + dataBean.getCounties() + " " + dataBean.getAdress());
                        // These coordinates are the ones checkAddressValid sends and the request
                        // carries as customLon and customLat.
                        bean.setCustomLon(dataBean.getStoreLon());
                        bean.setCustomLat(dataBean.getStoreLat());
                    }
                    // The items are rebuilt from the same rows with the same matching, so the
                    // order lines agree with the count and price above.
                    bean.setOrderItemList(buildProductSkuList(shopSectionList, shopSection));
                    list.add(bean);
                }
            }
            // The summary bean's data is replaced only for a non-empty input. An empty input
            // returns an empty list and leaves the bean as it was.
            confirmBean.setData(list);
        }
        return list;
    }

    /***
     * 组装店铺下的商品列表
     */
    private List<ConfirmBean.DataBean.ProductSkuBean> buildProductSkuList(List<ShopSection> shopSectionList, ShopSection shopSection) {
        List<ConfirmBean.DataBean.ProductSkuBean> list = new ArrayList<>();
        ConfirmBean.DataBean.ProductSkuBean orderItem;
        if (!cn.rallera.cplibrary.util.ObjectUtil.hasEmpty(shopSectionList, shopSection)) {
            for (int i = 0; i < shopSectionList.size(); i++) {
                orderItem = new ConfirmBean.DataBean.ProductSkuBean();
                if (!shopSectionList.get(i).isHeader && shopSectionList.get(i).getStoreId().equals(shopSection.getStoreId())) {
                    ShopContentBean shopContentBean = shopSectionList.get(i).t;
                    orderItem.setProductId(shopContentBean.getProductId());
                    orderItem.setCartId(shopContentBean.getCartId());
                    orderItem.setProductName(shopContentBean.getProductName());
                    // The cart number string is parsed here as well. This value is the
                    // productNumber that the request sends and that getGoodsPrice multiplies.
                    orderItem.setProductNumber(Integer.valueOf(shopContentBean.getCartNumber()));
                    orderItem.setProductSkuId(shopContentBean.getProductSkuId());
                    orderItem.setSkuImage(shopContentBean.getSkuImage());
                    orderItem.setSkuPrice(Float.valueOf(String.valueOf(shopContentBean.getSkuPrice())));//double转为float
                    orderItem.setSpecifications(shopContentBean.getSpecifications());
                    orderItem.setStoreId(shopContentBean.getStoreId());
                    orderItem.setStoreName(shopContentBean.getStoreName());
                    list.add(orderItem);
                }
            }
        }
        return list;
    }

    /**
     * Shows one row per store entry in confirmDataList. convert hands each row to bindItem, which
     * rebinds every part of the row on each notifyDataSetChanged.
     */
    public class StoreAdapter extends BaseQuickAdapter<ConfirmBean.DataBean, BaseViewHolder> {

        public StoreAdapter(int layoutResId, List<ConfirmBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmBean.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder helper, final ConfirmBean.DataBean dataBean) {
            // The layout position at bind time is captured by the row's listeners. The coupon
            // callback uses it as the index into confirmDataList, and the delivery click passes it
            // on in the Intent.
            final int position = helper.getLayoutPosition();
            // 配送方式
            String deliverMode = dataBean.getDeliverMode();
            //判断配送地址是否有效
            checkAddressValid(helper, dataBean, deliverMode);

            // Binds from the row's current fields. If the address reply above is negative, it
            // blanks them later and triggers one more rebind.
            bindDeliveryMethod(helper, dataBean, position, deliverMode);//用户的下单方式

            //优惠券
            bindCoupon(helper, dataBean, position);

            //给商家留言
            ClearEditText etRemark = helper.getView(R.id.et_remark);
            // Every notifyDataSetChanged runs this again, which swaps the watcher on a possibly
            // recycled view.
            bindRemark(dataBean, etRemark);

            //店铺名称
            helper.setText(R.id.tv_shop, dataBean.getStoreName());
            //商品总金额 （除去运费）
            float allPrice = dataBean.getTotalStorePrice();
            // The row subtotal adds postage only for way "0", the same rule that
            // calculateBottomData applies.
            float postPrice = dataBean.getTotalPostagePrice();
            if ("0".equals(dataBean.getDeliverWay())) {
                //商品总金额
                allPrice = allPrice + postPrice;
            }
            //共计商品
            helper.setText(R.id.tv_allCount, "共计" + dataBean.getTotalStoreAmount() + "件商品 小计：");
            //小计价格
            helper.setText(R.id.tv_allPrice1, PriceFormatter.formatPrice(MoneyUtil.format(allPrice > 0 ? allPrice : 0), 14, 16, "#FF5201"));
            //商品
            List<ConfirmBean.DataBean.ProductSkuBean> productList = dataBean.getOrderItemList();
            // A new inner adapter and layout manager are created on every bind of the row.
            bindProductList(helper, productList);
        }

        /**
         * The previous watcher is read from the view's tag and removed before setText. Without
         * this, a recycled EditText would fire the old watcher and write this store's note into
         * the bean it showed before.
         */
        private void bindRemark(final ConfirmBean.DataBean dataBean, ClearEditText etRemark) {
            if (etRemark != null && etRemark.getTag() instanceof TextWatcher) {
                etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
            }
            etRemark.setText(dataBean.getLeaveMessage());
            cn.rallera.cplibrary.util.EditTextUtil.moveCursorToEnd(etRemark);
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //保存留言
                    dataBean.setLeaveMessage(s.toString());
                    // Each keystroke saves the note and rebinds all rows. The rebind removes this
                    // watcher before calling setText, so it does not loop. The rebind also re-runs
                    // checkAddressValid for rows in mode "0".
                    StoreAdapter.this.notifyDataSetChanged();
                }
            };
            etRemark.addTextChangedListener(textWatcher);
            // The tag holds the watcher so that the next bind of this view can find and remove it.
            etRemark.setTag(textWatcher);
        }

        /**
         * The delivery group and the ll_ziti group are shown as alternatives. This branch also
         * shows the row's postage.
         */
        private void bindDeliveryInfo(BaseViewHolder helper, ConfirmBean.DataBean dataBean) {
            helper.getView(R.id.ll_delivery).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_postPrice).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_ziti).setVisibility(View.GONE);
            helper.setText(R.id.tv_deliveryMethod, "配送 至")
                    .setText(R.id.tv_deliveryName, dataBean.getReceiverName())
                    .setText(R.id.tv_deliveryPhone, dataBean.getReceiverMobile())
                    .setText(R.id.tv_deliveryAddress, dataBean.getReceiveAddress());
            //修改运费
            helper.setText(R.id.tv_postPrice1, "¥" + MoneyUtil.format(dataBean.getTotalPostagePrice()));
        }

        /**
         * Hides the postage row, matching the subtotal, which leaves postage out unless DeliverWay
         * is "0".
         */
        private void bindZitiInfo(BaseViewHolder helper, ConfirmBean.DataBean dataBean) {
            helper.getView(R.id.ll_delivery).setVisibility(View.GONE);
            helper.getView(R.id.ll_postPrice).setVisibility(View.GONE);
            helper.getView(R.id.ll_ziti).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_deliveryMethod, "自提 前往")
                    .setText(R.id.tv_ziti, dataBean.getTakeEbikeName())
                    .setText(R.id.tv_zitiAddress, dataBean.getTakeEbikeAddress());
        }

        private void bindProductList(BaseViewHolder helper, List<ConfirmBean.DataBean.ProductSkuBean> productList) {
            RecyclerView productRecycler = helper.getView(R.id.rv);
            productRecycler.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            //解决嵌套滚动
            productRecycler.setNestedScrollingEnabled(false);
            ProductAdapter productAdapter = new ProductAdapter(R.layout.item_confirm_order_product, productList);
            productRecycler.setAdapter(productAdapter);
        }

        /**
         * Shows one product line per ProductSkuBean: the name, the chosen specification, the unit
         * price, the quantity and the image.
         */
        public class ProductAdapter extends BaseQuickAdapter<ConfirmBean.DataBean.ProductSkuBean, BaseViewHolder> {
            public ProductAdapter(int layoutResId, List<ConfirmBean.DataBean.ProductSkuBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, ConfirmBean.DataBean.ProductSkuBean item) {
                bindProduct(helper, item);
            }

            protected void bindProduct(BaseViewHolder helper, ConfirmBean.DataBean.ProductSkuBean productBean) {
                //绑定业务
                helper.setText(R.id.tv_product_title, productBean.getProductName())
                        .setText(R.id.tv_product_parameter, "已选\"" + productBean.getSpecifications() + "\"")
                        .setText(R.id.tv_price, "¥ " + MoneyUtil.format(productBean.getSkuPrice()))
                        .setText(R.id.tv_count, "x" + productBean.getProductNumber());
                        /*
                         *绑定图片
                         */
                ImageView iv = helper.getView(R.id.iv_product);
                ImageLoader.loadImage(productBean.getSkuImage(), iv);
            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper. Message 1 is the only one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj is null when no default address exists, and buildConfirmDataList then
                    // skips the prefill. The order of the three calls matters: the totals need the
                    // new list, and the adapter must wrap the list that was just built.
                    AddressBean.DataBean addressBean = (AddressBean.DataBean) msg.obj;
                    //数据组装
                    confirmDataList = buildConfirmDataList(shopSectionList, addressBean);
                    //计算业务
                    calculateBottomData();
                    //渲染视图
                    setupRecyclerView();
                    break;
            }
        }
    };

    /**
     * Applies a delivery choice to the row at the event's id. ThreadMode.MAIN delivers the event
     * on the main thread, so the view changes here are allowed. The id must be a valid index into
     * confirmDataList, or get throws IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(DeliverySelection deliverySelection) {
        int position = deliverySelection.getId();
        String deliverWay = deliverySelection.getName();
        AddressBean.DataBean address = deliverySelection.getAddress();
        ZitiBean.DataBean ziti = deliverySelection.getZiti();
        // This local confirmBean hides the field of the same name and refers to the row's
        // DataBean.
        ConfirmBean.DataBean confirmBean = confirmDataList.get(position);
        float totalStorePrice = confirmBean.getTotalStorePrice();
        float totalPostagePrice = confirmBean.getTotalPostagePrice();
        confirmBean.setDeliverWay(deliverWay);
        // Way "0" takes the address and way "1" takes the pickup bean. Each case clears the other
        // way's fields, so the markers read by bindDeliveryMethod point one way only. Any other
        // way only updates DeliverWay. The bottom postage label follows the latest event,
        // whichever store sent it.
        switch (deliverWay) {
            case "0":
                //配送
                confirmBean.setReceiverName(address.getConsignee());
                confirmBean.setReceiverMobile(address.getMobile());
                confirmBean.setReceiveAddress(address.getProvice() + " " + address.getCity() + " " + address.getCounties() + " " + address.getAdress());
                confirmBean.setCustomLon(address.getStoreLon());
                confirmBean.setCustomLat(address.getStoreLat());
                //显示运费
                tvPostPrice2.setVisibility(View.VISIBLE);
                //自提相关数据清空
                confirmBean.setStoreTakeEbikeId("");
                confirmBean.setTakeEbikeName("");
                confirmBean.setTakeEbikeAddress("");
                break;
            case "1":
                //自提
                tvPostPrice2.setVisibility(View.GONE);
                confirmBean.setStoreTakeEbikeId(ziti.getStoreTakeEbikeId());
                confirmBean.setTakeEbikeName(ziti.getTakeEbikeName());
                confirmBean.setTakeEbikeAddress(ziti.getTakeEbikeAddress());
                //配送相关数据清空
                confirmBean.setReceiverName("");
                confirmBean.setReceiverMobile("");
                confirmBean.setReceiveAddress("");
                confirmBean.setCustomLon("");
                confirmBean.setCustomLat("");
                break;
        }
        // The same object is stored back. The totals and the rebind below read its updated fields.
        confirmDataList.set(position, confirmBean);
        calculateBottomData();
        Log.i("ConfirmOrderActivity", "comEventBus: mList" + confirmDataList);
        // adapter is only created after the address reply, so this handler relies on the list
        // having been set up first.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Resets the application-wide NotifiedFlag and oldForNewIds that bindCoupon reads, so the
        // next order screen starts from cleared values.
        super.onDestroy();
        application.setNotifiedFlag(false);
        application.setOldForNewIds("");
    }
}
