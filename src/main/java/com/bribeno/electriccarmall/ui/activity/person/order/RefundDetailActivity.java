/*
 * Shows the refund state of one order and lets the user withdraw a pending refund. initViews reads
 * the order number from the intent, and initListeners fetches the order detail with it. The reply
 * fills the shop, amount, time and reason texts, switches the status views, starts a countdown and
 * builds the product list. countDownTimer is kept in a field so onDestroy can stop it. Tapping
 * tv_cancelApply revokes the refund, closes the screen and posts two FlagHolder events.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.countdown.CountDownListener;
import com.bribeno.electriccarmall.utils.countdown.CountDownTime;
import com.bribeno.electriccarmall.utils.countdown.CountDownTimerHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RefundDetailActivity extends SwipeBackActivity {
    @Bind(R.id.tv_refundHint1)
    TextView tvRefundHint1;
    @Bind(R.id.tv_refundHint2)
    TextView tvRefundHint2;
    @Bind(R.id.ll_otherState)
    LinearLayout llOtherState;
    @Bind(R.id.ll_refundDes)
    LinearLayout llRefundDes;
    @Bind(R.id.tv_refundPrice)
    TextView tvRefundPrice;
    @Bind(R.id.ll_refundSuccess)
    LinearLayout llRefundSuccess;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_applyTime)
    TextView tvApplyTime;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_cancelApply)
    TextView tvCancelApply;
    @Bind(R.id.tv_countDown)
    TextView tvCountDown;
    @Bind(R.id.tv_realMoney)
    TextView tvRealMoney;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read in initViews; a missing extra leaves it null, and it is then sent as is to both the
     * detail call and the revoke call.
     */
    private String orderNo;
    /**
     * Set from the detail reply; initProductList reads its item list.
     */
    private OrderDetailBean.DataBean orderDetail;
    private CountDownTimerHelper countDownTimer;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public String getRightText() {
        return null;
    }


    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
        }
    }

    @Override
    protected void initListeners() {
        // Relies on initViews having already stored orderNo.
        ElectricCarMallApi.getOrderDetail(application.getToken(), orderNo).subscribe(new BaseSubscriber<OrderDetailBean>(getActivity()) {
            @Override
            protected void onSuccess(OrderDetailBean response) {
                showOrderDetail(response);
            }

            protected void showOrderDetail(OrderDetailBean response) {
                orderDetail = response.getData();
                updateStatusViews(orderDetail);
                tvShop.setText(orderDetail.getStoreName());
                // Delivery way "0" adds the "含运费" (includes freight) note after the paid amount;
                // any other value, including null, shows the amount alone.
                if (("0").equals(orderDetail.getDeliverWay())) {
                    // Amounts arrive as strings and go through Float.valueOf before
                    // MoneyUtil.format; for example, "12.5" becomes 12.5f.
                    tvRealMoney.setText("实付：¥ " + MoneyUtil.format(Float.valueOf(orderDetail.getRealPayAmount())) + "(含运费)");
                } else {
                    tvRealMoney.setText("实付：¥ " + MoneyUtil.format(Float.valueOf(orderDetail.getRealPayAmount())));
                }
                tvApplyTime.setText("申请时间：" + orderDetail.getRefundApplyTime());
                tvReason.setText("退款原因：" + orderDetail.getRefundReason());
                // The refund amount and the large price both show realPayAmount, the same figure
                // as the paid text.
                tvMoney.setText("退款金额：¥" + MoneyUtil.format(Float.valueOf(orderDetail.getRealPayAmount())));
                tvRefundPrice.setText("¥" + MoneyUtil.format(Float.valueOf(orderDetail.getRealPayAmount())));
                initProductList(orderDetail);
            }
        });
    }

    /**
     * 退款中
     * 退款成功
     */
    private void updateStatusViews(OrderDetailBean.DataBean dataBean) {


        String orderStatus = dataBean.getOrderStatus();
        // Status "4" (refunding) shows the cancel button and the description and hides the success
        // block and the second hint. Status "6" (refunded) shows the success block and the refund
        // time and hides the countdown, the cancel button and the description. Any other status
        // leaves the views as the layout set them.
        switch (orderStatus) {
            //退款中
            case "4":
                tvRefundHint1.setText("提交成功！等待客服处理");
                tvCancelApply.setVisibility(View.VISIBLE);
                llRefundDes.setVisibility(View.VISIBLE);
                llRefundSuccess.setVisibility(View.GONE);
                tvRefundHint2.setVisibility(View.GONE);
                break;
            //退款成功
            case "6":
                tvRefundHint1.setText("退款成功！");
                tvRefundHint2.setVisibility(View.VISIBLE);
                tvRefundHint2.setText(dataBean.getRefundTime());

                tvCountDown.setVisibility(View.GONE);
                tvCancelApply.setVisibility(View.GONE);
                llRefundSuccess.setVisibility(View.VISIBLE);
                llRefundDes.setVisibility(View.GONE);
                break;
        }
        //开启倒计时
        startCountDown(dataBean);
    }


    /**
     * updateStatusViews calls this for every status, including "6", where tvCountDown is hidden.
     */
    private void startCountDown(OrderDetailBean.DataBean dataBean) {
        // refundLeftTime is parsed with Long.valueOf, so it must be a whole-number string; the
        // helper gets it with a step of 1000.
        long left_second = Long.valueOf(dataBean.getRefundLeftTime());

        countDownTimer = new CountDownTimerHelper(left_second, 1000);
        countDownTimer.startCountDown(new CountDownListener() {

            @Override
            public void onTick(CountDownTime countDownTime) {
                // Each tick writes the remaining time as hours and minutes. onFinish sets the zero
                // text so the label does not stay on the last tick.
                String currentTime = countDownTime.getHourMinuteText();
                tvCountDown.setText(currentTime);
            }

            @Override
            public void onFinish() {
                tvCountDown.setText("00小时00分");

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick writes to tvCountDown after the
        // screen is gone. It is null if the detail reply never arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initProductList(OrderDetailBean.DataBean dataBean) {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list does not take part in nested scrolls with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Reads the orderDetail field rather than the dataBean parameter; showOrderDetail passes
        // the same object.
        ProductAdapter adapter = new ProductAdapter(R.layout.item_confirm_order_product, orderDetail.getOrderItemList());
        recyclerView.setAdapter(adapter);
    }


    /**
     * 订单Item中的商品适配器
     */
    public class ProductAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderItemListBean, BaseViewHolder> {
        public ProductAdapter(int layoutResId, List<OrderDetailBean.DataBean.OrderItemListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one product row: the image from skuImage, the name, the chosen specification in
         * quotes after "已选", the price parsed from skuPrice and formatted after "¥ ", and the
         * quantity after "x".
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderItemListBean item) {
            item.getDeliverWay();
            item.getOrderItemStatus();
            ImageView ivProduct = helper.getView(R.id.iv_product);
            ImageLoader.loadImage(item.getSkuImage(), ivProduct);

            helper.setText(R.id.tv_product_title, item.getProductName())
                    .setText(R.id.tv_product_parameter, "已选\"" + item.getSpecifications() + "\"")
                    .setText(R.id.tv_price, "¥ " + MoneyUtil.format(Float.valueOf(item.getSkuPrice())))
                    .setText(R.id.tv_count, "x" + item.getProductNumber())
            ;


        }
    }

    @OnClick({
            R.id.tv_cancelApply,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            // Sends the revoke request with the token and orderNo. The toast, the removal of the
            // activity and the events happen only on success.
            case R.id.tv_cancelApply:
                //撤销申请
                ElectricCarMallApi.revokeRefundApply(application.getToken(), orderNo).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        showToast("撤销成功");
                        removeCurrentActivity();
                        // Posts FlagHolder(true) and then FlagHolder(false), in that order, to the
                        // subscribers registered on the default bus.
                        EventBus.getDefault().post(new FlagHolder(true));
                        EventBus.getDefault().post(new FlagHolder(false));
                    }
                });
                break;
        }
    }
}
