/*
 * Payment-success screen with two exits: one to the order list and, only when the intent carried
 * an order number, one to a registration wait screen for that order. initViews reads the order
 * number, sets the register button's visibility and attaches both click listeners, so
 * initListeners has nothing to do.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.ui.activity.person.order.OrderListActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */

public class PaySuccessActivity extends SwipeBackActivity {
    @Bind(R.id.btn_order)
    Button btnOrder;
    @Bind(R.id.btn_register)
    Button btnRegister;

    /**
     * Stays null when there is no intent or no extra, which hides the register button.
     */
    private String orderNo;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String getTitleText() {
        return "支付成功";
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
        if (ObjectUtil.isEmpty(orderNo)) {
            btnRegister.setVisibility(View.GONE);
        } else {
            btnRegister.setVisibility(View.VISIBLE);
        }
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list with an empty status tag, posts a FlagHolder carrying false
                // on the default EventBus, then removes this screen.
                jumpToOrderList("");
                EventBus.getDefault().post(new FlagHolder(false));
                removeCurrentActivity();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                // Forwards the same order number under the same extra key.
                openIntentForClass(intent, RegisterOrderWaitActivity.class);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * tag is sent as orderStatus; the one caller passes an empty string.
     */
    private void jumpToOrderList(String tag) {
        Intent intent = new Intent();
        intent.putExtra("orderStatus", tag);
        openIntentForClass(intent, OrderListActivity.class);
    }

}
