/*
 * Shows a single shop order and offers the actions its status allows. initViews reads the order
 * number from the launching intent, and initListeners then requests the order detail with it, so
 * initViews must run first. The response fills shared fields (order, payNo, storeId, logistics
 * number, contact phone, items, amount) that the click handlers read later. bindOrderData shows or
 * hides panels by status code and writes the labels of the three bottom buttons, and OnClick picks
 * its action from those same label texts, so both places must use identical strings. An Alipay
 * payment reports success through the event bus to comEvent, which opens the success screen and
 * closes this one.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.event.TextHolder;
import com.bribeno.electriccarmall.model.AlipayResponse;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.model.WeixinResponse;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.product.CashierDeskActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.countdown.CountDownListener;
import com.bribeno.electriccarmall.utils.countdown.CountDownTime;
import com.bribeno.electriccarmall.utils.countdown.CountDownTimerHelper;
import com.bribeno.electriccarmall.utils.pay.alipay.AlipayHelper;
import com.bribeno.electriccarmall.utils.pay.weixin.PayConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends SwipeBackActivity {


    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    @Bind(R.id.tv_remainTime)
    TextView tvRemainTime;
    @Bind(R.id.tv_needPay)
    TextView tvNeedPay;
    @Bind(R.id.ll_otherState)
    LinearLayout llOtherState;
    @Bind(R.id.iv_otherState)
    ImageView ivOtherState;
    @Bind(R.id.tv_otherHint1)
    TextView tvOtherHint1;
    @Bind(R.id.tv_otherHint2)
    TextView tvOtherHint2;
    @Bind(R.id.ll_waitPayState)
    LinearLayout llWaitPayState;

    @Bind(R.id.tv_zitiName)
    TextView tvZitiName;
    @Bind(R.id.tv_zitiAddress)
    TextView tvZitiAddress;
    @Bind(R.id.tv_zitiHint)
    TextView tvZitiHint;
    @Bind(R.id.ll_ziti)
    LinearLayout llZiti;

    @Bind(R.id.tv_deliveryName)
    TextView tvDeliveryName;
    @Bind(R.id.tv_deliveryPhone)
    TextView tvDeliveryPhone;
    @Bind(R.id.tv_deliveryAddress)
    TextView tvDeliveryAddress;
    @Bind(R.id.tv_deliveryingNo)
    TextView tvDeliveryingNo;
    @Bind(R.id.tv_deliveryingCopy)
    TextView tvDeliveryingCopy;
    @Bind(R.id.ll_deliverying)
    LinearLayout llDeliverying;
    @Bind(R.id.ll_delivery)
    LinearLayout llDelivery;

    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_deliveryMoney)
    TextView tvDeliveryMoney;
    @Bind(R.id.tv_allMoney)
    TextView tvAllMoney;

    @Bind(R.id.tv_orderNo)
    TextView tvOrderNo;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.tv_createTime)
    TextView tvCreateTime;
    @Bind(R.id.tv_payTime)
    TextView tvPayTime;

    @Bind(R.id.tv_bottomLeft)
    TextView tvBottomLeft;
    @Bind(R.id.tv_bottomCenter)
    TextView tvBottomCenter;
    @Bind(R.id.ll_bottomCenter)
    LinearLayout llBottomCenter;
    @Bind(R.id.tv_bottomRight)
    TextView tvBottomRight;
    @Bind(R.id.tv_sendGoodsTime)
    TextView tvSendGoodsTime;
    @Bind(R.id.tv_dealTime)
    TextView tvDealTime;
    @Bind(R.id.tv_certificate)
    TextView tvCertificate;
    @Bind(R.id.ll_dealTime)
    LinearLayout llDealTime;
    @Bind(R.id.ll_bottomRight)
    LinearLayout llBottomRight;
    @Bind(R.id.ll_postPrice)
    LinearLayout llPostPrice;
    /**
     * orderNo comes from the intent; the other four are copied from the detail response in
     * handleOrderDetail and stay null until it arrives.
     */
    private String orderNo, payNo, orderStatus, storeId, logisticsNumber;
    /**
     * This is the amount handed to the payment dialog when the bottom-right button reads 立即支付.
     */
    private float realPayAmount;
    private String contactPhone;
    /**
     * The whole response object is kept so the refund screen can receive it as the dataBean extra.
     */
    private OrderDetailBean.DataBean order;
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private CountDownTimerHelper countDownTimer;
    /**
     * The adapter is given this same list instance, so handleOrderDetail refills it in place
     * rather than replacing it.
     */
    private List<OrderDetailBean.DataBean.OrderItemListBean> orderItems = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getTitleText() {
        // Title bar text: "Order details".
        return "订单详情";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // getStringExtra returns null when the extra is absent, so orderNo can be null and the
        // detail request is then sent with it.
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
        }
    }

    @Override
    protected void initListeners() {
        // The order number read in initViews is sent along with the session token; the raw
        // BaseSubscriber hands back a BaseResponse, which is cast to OrderDetailBean.
        ElectricCarMallApi.getOrderDetail(application.getToken(), orderNo)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleOrderDetail((OrderDetailBean) response);
                    }

                    protected void handleOrderDetail(OrderDetailBean response) {
                        order = response.getData();
                        payNo = order.getPayNo();
                        orderStatus = order.getOrderStatus();
                        storeId = order.getStoreId();
                        logisticsNumber = order.getLogisticsNumber();
                        contactPhone = order.getContactPhone();
                        // Clearing first means a repeated response replaces the items instead of
                        // appending duplicates.
                        orderItems.clear();
                        orderItems.addAll(order.getOrderItemList());
                        // The list and the labels are filled only after every shared field is set,
                        // because bindDeliveryInfo reads logisticsNumber from the field rather
                        // than from the response.
                        realPayAmount = order.getRealPayAmount();
                        setupRecyclerView(order);
                        bindOrderData(order);
                    }
                });
    }

    private void setupRecyclerView(OrderDetailBean.DataBean data) {
        // The list is vertical and not reversed, so items appear in the order the response gives
        // them.
        ScrollTopPoiLinearLayoutManager layoutManager = new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // With nested scrolling off, the list does not coordinate scrolling with a parent
        // scrolling view.
        recyclerView.setNestedScrollingEnabled(false);

        // Every detail response builds a new adapter over orderItems, so the rows always show the
        // list's current contents.
        OrderItemAdapter adapter = new OrderItemAdapter(R.layout.item_confirm_order_product, orderItems);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 不同订单状态下的UI显示
     */
    private void bindOrderData(OrderDetailBean.DataBean data) {
        // Common fields are written first for every status, and the status switch below then
        // adjusts panels and button labels.
        LogUtil.info("tag", "-----data.getPayTime()=" + data.getPayTime() + ",order_state=" + orderStatus);

        tvOrderNo.setText("订单编号：" + data.getOrderNo());
        tvCreateTime.setText("创建时间：" + data.getCreateTime());
        tvShop.setText(data.getStoreName());
        // The payment countdown starts whatever the status is; only the wait-pay panel, which the
        // other known statuses hide, displays it.
        startCountDown(data);

        // The amount due and the order total both show the real pay amount; the postage line shows
        // postageAmount separately.
        tvNeedPay.setText("需支付：¥" + MoneyUtil.format(data.getRealPayAmount()));
        bindDeliveryInfo(data);
        tvDeliveryMoney.setText("¥ " + MoneyUtil.format(data.getPostageAmount()));
        tvAllMoney.setText("¥ " + MoneyUtil.format(data.getRealPayAmount()));
        // orderStatus is a string code. The comments name the cases: 0 waiting for payment, 1
        // closed, 2 awaiting shipment, 3 awaiting receipt, 7 completed, 8 transaction complete.
        // Any other code is only logged, and every view keeps its layout state.
        switch (orderStatus) {
            case "0":
                //等待付款
                llDeliverying.setVisibility(View.GONE);
                tvZitiHint.setVisibility(View.GONE);

                llBottomCenter.setVisibility(View.GONE);
                // These two labels are the exact strings that OnClick matches under tv_bottomLeft
                // and tv_bottomRight to cancel the order or open the payment dialog.
                tvBottomLeft.setText("取消订单");
                tvBottomRight.setText("立即支付");
                break;
            case "1":
                //已关闭
                llWaitPayState.setVisibility(View.GONE);
                llOtherState.setVisibility(View.VISIBLE);
                tvOtherHint1.setText("交易关闭");
                tvOtherHint2.setText("欢迎您的下次光临～");
                ivOtherState.setBackground(getResources().getDrawable(R.drawable.order_success));
                tvZitiHint.setVisibility(View.GONE);
                llDeliverying.setVisibility(View.VISIBLE);

                tvBottomLeft.setText("删除订单");

                llBottomCenter.setVisibility(View.GONE);
                llBottomRight.setVisibility(View.GONE);
                // A closed order may never have been paid, so the pay time row appears only when a
                // payment time exists.
                if (!ObjectUtil.isEmpty(data.getPayTime())){
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText("付款时间：" + data.getPayTime());
                }
                break;
            case "2":
                //待发货
                llWaitPayState.setVisibility(View.GONE);
                llOtherState.setVisibility(View.VISIBLE);
                tvOtherHint1.setText("等待商家发货");
                tvOtherHint2.setText("商家正在努力为您打包，请耐心等待～");
                ivOtherState.setBackground(getResources().getDrawable(R.drawable.order_tobe_delivered));
                llDeliverying.setVisibility(View.GONE);
                tvZitiHint.setVisibility(View.GONE);

                tvCopy.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                llBottomCenter.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("联系客服");
                tvBottomCenter.setText("申请退款");
                // The plate-registration button (代办上牌) appears only when haveRegisterPlate is not
                // "1". The value "1" therefore means registration was already requested, and the
                // button is hidden.
                if ("1".equals(data.getHaveRegisterPlate())) {
                    llBottomRight.setVisibility(View.GONE);
                } else {
                    llBottomRight.setVisibility(View.VISIBLE);
                    tvBottomRight.setText("代办上牌");
                }
                tvPayTime.setText("付款时间：" + data.getPayTime());
                break;
            case "3":
                //待收货->发货或自提
                llWaitPayState.setVisibility(View.GONE);
                llOtherState.setVisibility(View.VISIBLE);
                ivOtherState.setBackground(getResources().getDrawable(R.drawable.order_tobe_receipt));

                // In the next check, deliverWay "0" is logistics and any other value takes the
                // pickup branch. This is looser than bindDeliveryInfo, which needs exactly "1" to
                // show the pickup panel.
                tvCopy.setVisibility(View.VISIBLE);
                //发货类型：1：自提订单，0：物流订单
                if ("0".equals(data.getDeliverWay())) {//物流
                    tvSendGoodsTime.setVisibility(View.VISIBLE);
                    tvSendGoodsTime.setText("发货时间：" + data.getDeliveryTime());
                    tvOtherHint1.setText("商家已发货，等待收货");
                    tvOtherHint2.setText("您的宝贝正在快马加鞭的赶来～");

                    tvBottomLeft.setText("联系客服");
                    tvBottomRight.setText("确认收货");
                } else {//自提
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText("付款时间：" + data.getPayTime());
                    tvOtherHint1.setText("商家已备货，等待您去提货");
                    tvOtherHint2.setText("建议3日内到店领取，如想延期，可联系店家");

                    // In the pickup branch only the right button is relabelled, to 申请退款, and
                    // OnClick handles that label under tv_bottomRight by opening the refund
                    // screen.
                    tvBottomRight.setText("申请退款");
                }
                llBottomCenter.setVisibility(View.GONE);
                break;
            case "7":
                //已完成
                llWaitPayState.setVisibility(View.GONE);
                llOtherState.setVisibility(View.VISIBLE);
                tvOtherHint1.setText("交易完成");
                tvOtherHint2.setText("宝贝到手，赶紧去上牌给个评价吧～");
                ivOtherState.setBackground(getResources().getDrawable(R.drawable.order_success));
                llDeliverying.setVisibility(View.GONE);
                tvZitiHint.setVisibility(View.GONE);

                tvCopy.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("付款时间：" + data.getPayTime());

                // Shipping time and deal time apply only to logistics orders; a pickup order shows
                // just the pay time.
                if ("0".equals(data.getDeliverWay())) {//物流
                    tvSendGoodsTime.setVisibility(View.VISIBLE);
                    llDealTime.setVisibility(View.VISIBLE);
                    tvSendGoodsTime.setText("发货时间：" + data.getDeliveryTime());
                    tvDealTime.setText("成交时间：" + data.getReceiveTime());
                }
                llBottomCenter.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("联系客服");
                // 评价 makes the centre button open the evaluation screen, and 购买保险 makes the right
                // button open the insurance screen.
                tvBottomCenter.setText("评价");
                tvBottomRight.setText("购买保险");
                break;
            case "8":
                //交易完成
                llWaitPayState.setVisibility(View.GONE);
                llOtherState.setVisibility(View.VISIBLE);
                tvOtherHint1.setText("交易完成");
                tvOtherHint2.setText("我就在这里等你回来～");
                // Status 8 sets the same time rows as status 7, but it hides the centre button and
                // keeps only the contact and insurance actions.
                ivOtherState.setBackground(getResources().getDrawable(R.drawable.order_fair));
                tvZitiHint.setVisibility(View.GONE);
                llDeliverying.setVisibility(View.VISIBLE);

                tvCopy.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("付款时间：" + data.getPayTime());

                if ("0".equals(data.getDeliverWay())) {//物流
                    tvSendGoodsTime.setVisibility(View.VISIBLE);
                    llDealTime.setVisibility(View.VISIBLE);
                    tvSendGoodsTime.setText("发货时间：" + data.getDeliveryTime());
                    tvDealTime.setText("成交时间：" + data.getReceiveTime());
                }
                tvBottomLeft.setText("联系客服");
                llBottomCenter.setVisibility(View.GONE);
                llBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("购买保险");
                break;
            default:
                LogUtil.info("tag", "-----data.getOrderNo()=" + data.getOrderNo() + ",data.getCreateTime()=" + data.getCreateTime());
                break;
        }

    }

    //物流还是自提
    private void bindDeliveryInfo(OrderDetailBean.DataBean order) {
        // "0" fills the receiver panel and shows the postage row; "1" fills the pickup-point panel
        // and hides postage. Any other value leaves both panels unchanged.
        String deliverWay = order.getDeliverWay();
        if ("0".equals(deliverWay)) {
            //物流
            llDelivery.setVisibility(View.VISIBLE);
            llZiti.setVisibility(View.GONE);
            tvDeliveryName.setText(order.getReceiverName());
            tvDeliveryPhone.setText(order.getReceiverMobile());
            tvDeliveryAddress.setText(order.getReceiveAddress());
            llPostPrice.setVisibility(View.VISIBLE);
            // logisticsNumber is read from the field that handleOrderDetail set just before this
            // call, so this line depends on that ordering.
            tvDeliveryingNo.setText("物流单号 " + order.getLogisticsCompany() + "：" + logisticsNumber);
        } else if ("1".equals(deliverWay)) {
            //自提
            llDelivery.setVisibility(View.GONE);
            llZiti.setVisibility(View.VISIBLE);
            // The pickup branch reads storeTakeEbike from the response for the pickup name and
            // address.
            OrderDetailBean.DataBean.StoreTakeEbikeBean bean = order.getStoreTakeEbike();
            tvZitiName.setText(bean.getTakeEbikeName());
            // The address parts are joined with single spaces, so province A, city B, area C and
            // street D give "A B C D".
            tvZitiAddress.setText(bean.getProvinceName() + " " + bean.getCityName() + " " + bean.getAreaName() + " " + bean.getTakeEbikeAddress());
            llPostPrice.setVisibility(View.GONE);
        }

    }

    private void startCountDown(OrderDetailBean.DataBean order) {
        // leftTime comes from the order and is passed to the helper together with 1000L; the
        // helper produces the ticks and the clock text.
        long leftTime = order.getLeftTime();
        countDownTimer = new CountDownTimerHelper(leftTime, 1000L);
        countDownTimer.startCountDown(new CountDownListener() {
            @Override
            public void onTick(CountDownTime countDownTime) {
                // Each tick replaces the label with the helper's formatted remaining time.
                String remain = countDownTime.getClockText();
                tvRemainTime.setText("剩余支付时间：" + remain);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is set to a fixed zero time rather than the
                // helper's last value.
                tvRemainTime.setText("剩余支付时间：00:00");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views of a destroyed activity. The
        // null check covers an activity closed before any detail response arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_shop, R.id.tv_deliveryingCopy, R.id.tv_bottomLeft, R.id.tv_bottomCenter,
            R.id.tv_bottomRight, R.id.tv_copy, R.id.tv_certificate})
    public void OnClick(View view) {
        Intent intent;
        // Each bound view id picks one branch; the three bottom buttons then branch again on their
        // label text.
        switch (view.getId()) {
            case R.id.tv_shop://店铺
                // storeId comes from the detail response, so before it arrives openShop receives
                // null.
                openShop(storeId);
                break;
            case R.id.tv_deliveryingCopy://复制物流单号
                // An empty or missing logistics number is only logged, and nothing is copied.
                if (!ObjectUtil.isEmpty(logisticsNumber)) {
                    PriceFormatter.copyToClipboard(logisticsNumber, getActivity());
                } else {
                    LogUtil.warn("tag", "logisticsNumber is empty...");
                }

                break;
            case R.id.tv_bottomLeft:
                // The label is trimmed before matching. A label that matches no case does nothing,
                // so each button's behaviour is exactly the label bindOrderData gave it.
                switch (tvBottomLeft.getText().toString().trim()) {
                    case "取消订单":
                        ElectricCarMallApi.cancelOrder(application.getToken(), orderNo)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {
                                        // On success the screen closes, and FlagHolder(false) is
                                        // posted on the default bus for other screens listening
                                        // for order changes. The delete and confirm-receipt paths
                                        // follow the same sequence.
                                        showToast("取消成功");
                                        removeCurrentActivity();
                                        EventBus.getDefault().post(new FlagHolder(false));
                                    }
                                });
                        break;
                    case "联系客服":
                        // The phone number comes from the detail response's contactPhone.
                        callPhone(contactPhone);
                        break;
                    case "删除订单":
                        ElectricCarMallApi.deleteOrder(application.getToken(), orderNo)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {
                                        showToast("删除订单成功");
                                        removeCurrentActivity();
                                        EventBus.getDefault().post(new FlagHolder(false));
                                    }
                                });
                        break;
                }
                break;
            case R.id.tv_bottomCenter:
                switch (tvBottomCenter.getText().toString().trim()) {
                    case "评价":
                        // The evaluation screen takes OrderListBean items, so only item id, name, specs,
                        // price, count and image are copied across.
                        List<OrderListBean.DataBean.OrderItemListBean> newDatas = new ArrayList<>();
                        for (int i = 0; i < orderItems.size(); i++) {
                            OrderListBean.DataBean.OrderItemListBean bean = new OrderListBean.DataBean.OrderItemListBean();
                            OrderDetailBean.DataBean.OrderItemListBean dataBean = orderItems.get(i);
                            bean.setOrderItemId(dataBean.getOrderItemId());
                            bean.setProductName(dataBean.getProductName());
                            bean.setSpecifications(dataBean.getSpecifications());
                            bean.setSkuPrice(dataBean.getSkuPrice());
                            bean.setProductNumber(dataBean.getProductNumber());
                            bean.setSkuImage(dataBean.getSkuImage());
                            newDatas.add(bean);
                        }
                        intent = new Intent(getActivity(), EvaluationActivity.class);
                        Bundle bundle = new Bundle();
                        // The copied list is an ArrayList, which is Serializable, so the cast
                        // succeeds and the whole list travels in the bundle.
                        bundle.putSerializable("OrderItemListBeanList", (Serializable) newDatas);
                        intent.putExtras(bundle);
                        openIntent(intent);
                        break;
                    case "申请退款":
                        intent = new Intent(getActivity(), ApplyRefundActivity.class);
                        // The refund screen receives the full response object, and the
                        // right-button refund case below does the same.
                        intent.putExtra("dataBean", order);
                        openIntent(intent);
                        break;
                }
                break;
            case R.id.tv_bottomRight:
                String payType = tvBottomRight.getText().toString().trim();
                switch (payType) {
                    case "立即支付":
                        // The dialog receives a bean with only the total set: the real pay amount
                        // is formatted by MoneyUtil and parsed back to a float.
                        CreateOrderBean.DataBean dataBean = new CreateOrderBean.DataBean();
                        dataBean.setTotalMoney(Float.valueOf(MoneyUtil.format(realPayAmount)));
                        DialogHelper.showPayDialog(getActivity(), dataBean,
                                new DialogHelper.PayTypeListener() {
                                    @Override
                                    public void onPayTypeSelected(CashierDeskActivity.PayType type) {
                                        // The channel picked in the dialog is paid against this
                                        // screen's orderNo.
                                        payByChannel(type, orderNo);
                                    }
                                });
                        break;
                    case "购买保险":
                        openActivity(MyInsuranceActivity.class);
                        break;
                    case "代办上牌":
                        // The intent has no target class yet; openIntentForClass is given
                        // RegisterOrderWaitActivity separately, and the order number travels as
                        // the orderNo extra.
                        intent = new Intent();
                        intent.putExtra("orderNo", orderNo);
                        openIntentForClass(intent, RegisterOrderWaitActivity.class);
                        break;
                    case "申请退款":
                        intent = new Intent(getActivity(), ApplyRefundActivity.class);
                        intent.putExtra("dataBean", order);
                        openIntent(intent);
                        break;
                    case "确认收货"://确认收货
                        ElectricCarMallApi.confirmReceive(application.getToken(), orderNo)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {
                                        showToast("确认收货成功");
                                        removeCurrentActivity();
                                        EventBus.getDefault().post(new FlagHolder(false));
                                    }
                                });
                        break;
                    case "删除订单":
                        ElectricCarMallApi.deleteOrder(application.getToken(), orderNo)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {
                                        showToast("删除订单成功");
                                        removeCurrentActivity();
                                        EventBus.getDefault().post(new FlagHolder(false));
                                    }
                                });
                        break;
                }
                break;
            case R.id.tv_copy://复制编号
                // The number copied is the orderNo from the launching intent, the same value shown
                // after 订单编号.
                if (!ObjectUtil.isEmpty(orderNo)) {
                    PriceFormatter.copyToClipboard(orderNo, getActivity());
                } else {
                    LogUtil.warn("tag", "orderNo is empty...");
                }

                break;
        }
    }


    /**
     * 选择支付渠道
     */
    private void payByChannel(CashierDeskActivity.PayType payType, final String orderNo) {
        // Only the WeChat and Alipay cases do anything; any other PayType value falls through with
        // no effect.
        switch (payType) {
            case WEIXIN_PAY://微信

                // WeChat payment is attempted only when the app is installed; otherwise only a
                // toast appears and no request is sent.
                if (PayConfig.isWeixinInstalled(getActivity())) {
                    LoadingDialogUtil.showLoading(getActivity(), "正在支付");
                    ElectricCarMallApi.payByWeixin(application.getToken(), orderNo)
                            .subscribe(new BaseSubscriber(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse response) {
                                    handleWeixinResponse((WeixinResponse) response);
                                }

                                protected void handleWeixinResponse(WeixinResponse response) {
                                    WeixinResponse.DataBean data = response.getData();
                                    // The server's prepay fields are passed unchanged to
                                    // PayConfig.startWeixinPay, which starts the payment in
                                    // WeChat. This code handles no result from that call.
                                    PayConfig.startWeixinPay(getActivity(),
                                            data.getMch_id(),
                                            data.getPrepay_id(),
                                            data.getNonce_str(),
                                            data.getTimestamp(),
                                            data.getSignAgainTwo());
                                }
                            });
                } else {
                    showToast("请安装微信");
                }

                break;

            case ALI_PATY://支付宝接口支付
                // Alipay needs no install check; the loading dialog is shown and the server is
                // asked for the payment data that AlipayHelper.pay receives.
                LoadingDialogUtil.showLoading(getActivity(), "正在支付");
                ElectricCarMallApi.payByAlipay(application.getToken(), orderNo)
                        .subscribe(new BaseSubscriber(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                handleAlipayResponse((AlipayResponse) response);
                            }

                            protected void handleAlipayResponse(AlipayResponse response) {
                                AlipayHelper.pay(getActivity(), response.getData(), new AlipayHelper.AlipayCallback() {
                                    @Override
                                    public void onPaySuccess() {
                                        // Posting the order number as a TextHolder on the default
                                        // bus is how success reaches comEvent, which opens the
                                        // success screen and closes this one.
                                        EventBus.getDefault().post(new TextHolder(orderNo));
                                    }

                                    @Override
                                    public void onPayFailure() {
                                        // A failed payment only shows a toast, and the screen
                                        // stays open so the user can try again.
                                        showToast("支付失败");
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * This runs on the main thread so that openPaySuccess and closing the screen touch views
     * safely. Every TextHolder delivered here closes the activity, whichever order it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEvent(TextHolder textHolder) {
        // The text carried by the event, which the Alipay path sets to the order number, is passed
        // to the success screen before this activity closes.
        openPaySuccess(textHolder.text());
        removeCurrentActivity();
    }

    /**
     * Shows each order item as a row of the confirm-order product layout, over the orderItems list
     * shared with the activity.
     */
    public class OrderItemAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderItemListBean, BaseViewHolder> {
        public OrderItemAdapter(int layoutResId, List<OrderDetailBean.DataBean.OrderItemListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row: the image is loaded from skuImage, the specification is wrapped in quotes
         * after 已选, and the count gets an x prefix, so a productNumber of 2 shows as "x2".
         */
        protected void bindItem(BaseViewHolder helper, OrderDetailBean.DataBean.OrderItemListBean bean) {
            String deliverWay = bean.getDeliverWay();
            String orderItemStatus = bean.getOrderItemStatus();
            ImageView imageView = helper.getView(R.id.iv_product);
            ImageLoader.loadImage(bean.getSkuImage(), imageView);

            helper.setText(R.id.tv_product_title, bean.getProductName())
                    .setText(R.id.tv_product_parameter, "已选\"" + bean.getSpecifications() + "\"")
                    .setText(R.id.tv_price, "¥ " + MoneyUtil.format(bean.getSkuPrice()))
                    .setText(R.id.tv_count, "x" + bean.getProductNumber());
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderItemListBean item) {
            // The adapter calls convert for each visible row, and convert hands the work to
            // bindItem.
            bindItem(helper, item);
        }
    }
}
