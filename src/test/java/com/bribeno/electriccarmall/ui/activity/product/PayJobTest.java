/*
 * Checks payment from CashierDeskActivity and from the unpaid-orders list, plus the free-order
 * path to PaySuccessActivity. The first test creates a two-store order directly through the
 * createOrder API and hands its data to the cashier under the same extra the confirm screen uses.
 * The second test builds the order through ConfirmOrderActivity with a coupon that covers the
 * whole price. After each step, status looks the order up by its number on the server, so the
 * tests check server state and not only toasts.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.ui.activity.person.order.OrderListActivity;
import com.bribeno.electriccarmall.ui.fragment.ZitiFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay an order. The payment stand-ins answer unpaid, so the order stays unpaid and back from the cashier
 * lands on the unpaid orders; PaySuccess comes only for an order with nothing left to pay.
 */
@Config(qualifiers = "h1200dp")
public class PayJobTest extends JobTestBase {


    private String status(String orderNo) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Matches either an order number or a group number. Because && binds tighter than ||,
            // groupNo is read only when present. Returns the first match's orderStatus, or null
            // when nothing matches.
            if (o.get("orderNo").getAsString().equals(orderNo) || o.has("groupNo") && o.get("groupNo").getAsString().equals(orderNo)) {
                return o.get("orderStatus").getAsString();
            }
        }
        return null;
    }

    @Test
    public void alipayAndWechatLeaveOrderUnpaidAndBackLandsOnUnpaidOrders() throws Exception {
        loginDemo();
        // Two stores in one order: store 2 delivers SKU 301 to the default address, and store 12
        // has SKU 1501 picked up at point 10.
        String order = "[{\"storeId\":\"2\",\"deliverWay\":\"0\",\"receiverName\":\"张三\",\"receiverMobile\":\"13800000000\","
                + "\"receiveAddress\":\"江苏省 南京市 玄武区 中山路18号\",\"customLat\":\"32.0485\",\"customLon\":\"118.797\","
                + "\"orderItemList\":[{\"productSkuId\":\"301\",\"productNumber\":1}]},"
                + "{\"storeId\":\"12\",\"deliverWay\":\"1\",\"storeTakeEbikeId\":\"10\",\"orderItemList\":[{\"productSkuId\":\"1501\",\"productNumber\":1}]}]";
        // URL-encoded because the JSON travels as a form parameter.
        CreateOrderBean created = new Gson().fromJson(call("POST", "app/custom/order/createOrder",
                "token=" + app().getToken() + "&orderJson=" + java.net.URLEncoder.encode(order, "UTF-8")), CreateOrderBean.class);
        Intent intent = new Intent(app(), CashierDeskActivity.class).putExtra("CreateOrderBean.DataBean", created.getData());
        CashierDeskActivity cashier = start(CashierDeskActivity.class, intent);
        // Combined amount: 2314 + 129 = 2443.
        assertEquals("¥2443.00", text(root(cashier), R.id.tv_money));
        assertTrue(text(root(cashier), R.id.tv_time).startsWith("剩余支付时间："));

        click(cashier.findViewById(R.id.btn_pay));
        waitFor("Alipay's answer", () -> "支付失败".equals(lastToast()));
        // A failed Alipay answer leaves the order at status 0.
        assertEquals("0", status(created.getData().getOrderNo()));
        click(cashier.findViewById(R.id.ll_weChat));
        click(cashier.findViewById(R.id.btn_pay));
        // Switching to WeChat and paying stops at an install prompt without closing the cashier.
        assertEquals("请安装微信", lastToast());
        assertTrue(!cashier.isFinishing());

        click(cashier.findViewById(R.id.iv_back));
        assertTrue(cashier.isFinishing());
        // Going back closes the cashier and opens OrderListActivity filtered to status 0.
        Intent back = nextStarted();
        assertEquals(OrderListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("0", back.getStringExtra("orderStatus"));
        OrderListActivity unpaid = start(OrderListActivity.class, back);
        // Waits until the row for store 12's part of the order is listed, then checks that every
        // listed order reads as unpaid.
        waitFor("the unpaid orders", () -> rows(root(unpaid), R.id.tv_state).stream().anyMatch(r -> text(r, R.id.tv_shop).equals("电动车综合服务中心")));
        assertTrue(rows(root(unpaid), R.id.tv_state).stream().allMatch(r -> text(r, R.id.tv_state).equals("待支付")));

        View helmet = rows(root(unpaid), R.id.tv_state).stream().filter(r -> text(r, R.id.tv_shop).equals("电动车综合服务中心")).findFirst().get();
        click(helmet.findViewById(R.id.tv_right));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Paying from the list covers only that store's part: the helmet's 129.
        assertEquals("¥129.0", text(pay.getWindow().getDecorView(), R.id.tv_price));
        click(pay.findViewById(R.id.btn_pay));
        // A failure leaves the list open, so tv_right is tapped again to get a fresh dialog.
        waitFor("Alipay's answer", () -> "支付失败".equals(lastToast()) && !unpaid.isFinishing());
        click(helmet.findViewById(R.id.tv_right));
        pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.ll_weChat));
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("请安装微信", lastToast());
        assertEquals("0", status(created.getData().getOrderNo()));
    }

    @Test
    public void orderWithNothingLeftToPaySkipsTheCashierForPaySuccess() throws Exception {
        loginDemo();
        // validBeginTime uses the yyyy.MM.dd form and is set to today, so the coupon is already
        // valid.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        JsonObject coupon = new JsonObject();   // a coupon worth the whole helmet
        // Builds the coupon field by field. A couponAmount of 129.00 equals the helmet's price,
        // and productIds 15 matches the product bought below.
        for (String[] kv : new String[][]{{"userCouponId", "900"}, {"userId", "1"}, {"couponId", ""}, {"usedFlag", "0"}, {"usedStatus", "0"},
                {"couponTitle", "头盔免单券"}, {"couponAmount", "129.00"}, {"thresholdAmount", "0"}, {"usedCondition", "限头盔"},
                {"validBeginTime", today}, {"validEndTime", "2999.12.31"}, {"storeId", ""}, {"productIds", "15"}, {"oldfornewId", ""}, {"orderNo", ""}}) {
            coupon.addProperty(kv[0], kv[1]);
        }
        // Added directly to the server's userCoupons, without going through the claim API.
        server.data().getAsJsonArray("userCoupons").add(coupon);

        ConfirmOrderActivity confirm = buyNow("15", "雅迪 3C认证安全头盔");

        click(rows(root(confirm), R.id.tv_shop).get(0).findViewById(R.id.ll_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        idle();
        ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cb_use).performClick();
        // idle lets the coupon dialog take the tick before tv_go applies it.
        idle();
        click(coupons.findViewById(R.id.tv_go));
        click(rows(root(confirm), R.id.tv_shop).get(0).findViewById(R.id.tv_deliveryChoose));
        DeliveryMethodActivity method = start(DeliveryMethodActivity.class, nextStarted());
        method.findViewById(R.id.rb_ziti).performClick();
        // The helmet's store offers a single pickup point.
        waitFor("the pickup point", () -> rows(root(method), R.id.tv_address1).size() == 1);
        click(rows(root(method), R.id.tv_address1).get(0).findViewById(R.id.ll));
        View ziti = method.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ZitiFragment).findFirst().get().getView();
        click(ziti.findViewById(R.id.btn_sure));
        // 129 - 129 = 0, and pickup adds no fee.
        assertEquals("¥0.00", text((View) confirm.findViewById(R.id.tv_commit).getParent(), R.id.tv_allPrice3));

        click(confirm.findViewById(R.id.tv_commit));
        // With nothing to pay, commit closes the confirm screen and opens PaySuccessActivity
        // instead of the cashier.
        waitFor("the order", () -> confirm.isFinishing());
        Intent next = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        String orderNo = next.getStringExtra("orderNo");
        // The order is already at status 2.
        assertEquals("2", status(orderNo));

        PaySuccessActivity success = start(PaySuccessActivity.class, next);
        assertEquals("支付成功", success.getTitleText());
        // The success screen shows btn_register, and btn_order leads to OrderListActivity.
        assertEquals(View.VISIBLE, success.findViewById(R.id.btn_register).getVisibility());
        click(success.findViewById(R.id.btn_order));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
