/*
 * Shows the payment step for one order: the amount, a countdown of the remaining payment time and
 * a choice between Alipay and WeChat Pay. initViews takes the amount, the remaining time and the
 * order number from the intent's order bean, and it starts the countdown. OnClick keeps payType
 * and the two check marks in step, and pay() asks the server for payment parameters on the chosen
 * channel before handing them to AlipayHelper or PayConfig. A TextHolder event, which a successful
 * Alipay payment posts, opens the success screen and closes this screen and ConfirmOrderActivity.
 * The back key and the back icon both go to the order list instead.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.ShopCarRefreshEvent;
import com.bribeno.electriccarmall.event.TextHolder;
import com.bribeno.electriccarmall.model.AlipayResponse;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.WeixinResponse;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.person.order.OrderListActivity;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.countdown.CountDownListener;
import com.bribeno.electriccarmall.utils.countdown.CountDownTime;
import com.bribeno.electriccarmall.utils.countdown.CountDownTimerHelper;
import com.bribeno.electriccarmall.utils.pay.alipay.AlipayHelper;
import com.bribeno.electriccarmall.utils.pay.weixin.PayConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银台
 */
public class CashierDeskActivity extends SwipeBackActivity {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_aliPay)
    ImageView ivAliPay;
    @Bind(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @Bind(R.id.iv_weChat)
    ImageView ivWeChat;
    @Bind(R.id.ll_weChat)
    LinearLayout llWeChat;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Starts as Alipay, so pressing pay without tapping either row pays through Alipay.
     */
    private PayType payType = PayType.ALI_PATY;
    /**
     * totalMoney, leftTime and orderNo are filled only from the intent in initViews; orderNo is
     * sent with both payment requests.
     */
    private String totalMoney;
    private Long leftTime;
    private String orderNo;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimerHelper countDownTimer;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_desk;
    }

    @Override
    public String getTitleText() {
        return "收银台";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            final CreateOrderBean.DataBean bean = (CreateOrderBean.DataBean) intent.getSerializableExtra("CreateOrderBean.DataBean");
            // The raw total goes through MoneyUtil.format before PriceFormatter styles it for
            // display.
            totalMoney = MoneyUtil.format(bean.getTotalMoney());
            leftTime = (long) bean.getLeftTime();
            orderNo = bean.getOrderNo();
        }

        tvMoney.setText(PriceFormatter.formatPrice(totalMoney, 28, 36, 28));
        tvTime.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#33FFFFFF"), 15.0F));
        // The remaining time from the order bean is passed to the helper together with 1000L.
        countDownTimer = new CountDownTimerHelper(leftTime, 1000L);
        // onTick rewrites the label with the clock text, and onFinish pins it to 00:00. Nothing
        // else reacts when the time runs out, and the pay button stays active.
        countDownTimer.startCountDown(new CountDownListener() {
            @Override
            public void onTick(CountDownTime time) {
                String t = time.getClockText();
                tvTime.setText("剩余支付时间：" + t);
            }

            @Override
            public void onFinish() {
                tvTime.setText("剩余支付时间：00:00");
            }
        });
    }

    @Override
    protected void initListeners() {
        // Posts a cart-refresh event on the default bus each time the listeners are initialised,
        // so any subscribed screen can reload its cart.
        EventBus.getDefault().post(new ShopCarRefreshEvent());
    }

    @OnClick({R.id.ll_aliPay, R.id.ll_weChat, R.id.btn_pay, R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backToOrderList();
                break;
            case R.id.ll_aliPay:
                // The check mark and payType change together, so the visible mark always matches
                // the channel pay() will use.
                ivAliPay.setVisibility(View.VISIBLE);
                ivWeChat.setVisibility(View.GONE);
                payType = PayType.ALI_PATY;
                break;
            case R.id.ll_weChat:
                ivAliPay.setVisibility(View.GONE);
                ivWeChat.setVisibility(View.VISIBLE);
                payType = PayType.WEIXIN_PAY;
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        switch (payType) {
            case ALI_PATY:
                // The loading dialog is shown before the request is sent.
                LoadingDialogUtil.showLoading(getActivity(), "正在支付");
                // The request carries the user token and orderNo. The response is cast to
                // AlipayResponse in onSuccess, so the aliPay endpoint must yield that type.
                ElectricCarMallApi.aliPay(application.getToken(), orderNo).subscribe(new BaseSubscriber(getActivity()) {

                    @Override
                    protected void onSuccess(BaseResponse b) {
                        onAlipayResponse((AlipayResponse) b);
                    }

                    protected void onAlipayResponse(AlipayResponse o) {
                        AlipayHelper.pay(getActivity(), o.getData(), new AlipayHelper.AlipayCallback() {
                            @Override
                            public void onPaySuccess() {
                                // A successful payment posts TextHolder(orderNo), which comEvent
                                // in this class handles.
                                EventBus.getDefault().post(new TextHolder(orderNo));
                            }

                            @Override
                            public void onPayFailure() {
                                showToast("支付失败");
                            }
                        });
                    }
                });
                break;
            case WEIXIN_PAY:
                // Without WeChat installed, only a toast appears and break leaves the switch
                // before any loading dialog or request.
                if (!PayConfig.isWeixinInstalled(getActivity())) {
                    showToast("请安装微信");
                    break;
                }
                LoadingDialogUtil.showLoading(getActivity(), "正在支付");
                ElectricCarMallApi.weixinPay(application.getToken(), orderNo).subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse e) {
                        onWeixinResponse((WeixinResponse) e);
                    }

                    protected void onWeixinResponse(WeixinResponse o) {
                        WeixinResponse.DataBean data = o.getData();
                        // The signed fields from the server go to the WeChat SDK launcher. No
                        // callback is given, so nothing in this method reacts to the outcome of
                        // the payment.
                        PayConfig.startWeixinPay(getActivity(),
                                data.getMch_id(),
                                data.getPrepay_id(),
                                data.getNonce_str(),
                                data.getTimestamp(),
                                data.getSignAgainTwo());
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvTime after the activity is gone.
        countDownTimer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEvent(TextHolder event) {
        openPaySuccess(orderNo);
        ActivityStack.getInstance().finishActivity(ConfirmOrderActivity.class);
        removeCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Only ACTION_DOWN of the back key is consumed. Returning true replaces the default finish
        // with a jump to the order list.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backToOrderList();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Opens OrderListActivity with orderStatus "0", then removes both this screen and
     * ConfirmOrderActivity, so going back from the list does not return to the payment flow.
     */
    private void backToOrderList() {
        Intent intent = new Intent();
        intent.putExtra("orderStatus", "0");
        openIntentForClass(intent, OrderListActivity.class);
        removeCurrentActivity();
        ActivityStack.getInstance().finishActivity(ConfirmOrderActivity.class);
    }

    /**
     * Holds the two payment channels that OnClick selects and pay() switches on.
     */
    public enum PayType {
        ALI_PATY, WEIXIN_PAY;
    }
}
