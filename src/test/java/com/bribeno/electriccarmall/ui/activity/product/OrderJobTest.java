/*
 * Walks one checkout from a two-line cart across two stores to the cashier, checking each store's
 * row on ConfirmOrderActivity as a coupon, a remark and a delivery choice change its total. store
 * finds a store's row by name, and the test looks the row up again after each change instead of
 * reusing the old view. After commit it checks the intent for CashierDeskActivity. Through orders
 * it then checks the order records the server made, one per store, and that the cart is emptied.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Place an order from the cart (default address, delivery choice, coupon, remark, createOrder → cashier). */
@Config(qualifiers = "h1200dp")
public class OrderJobTest extends JobTestBase {

    /** The confirm-order row of the store with this name. */
    private static View store(ConfirmOrderActivity a, String name) {
        // Returns null when no row shows that store name, which the wait for both stores relies
        // on.
        return rows(a.getWindow().getDecorView(), R.id.tv_shop).stream().filter(r -> text(r, R.id.tv_shop).equals(name)).findFirst().orElse(null);
    }

    private List<JsonObject> orders() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            // Keeps only orders that have a cartIds field, so the count below covers those and
            // skips any others in the data.
            if (e.getAsJsonObject().get("cartIds") != null) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    @Test
    public void cartToConfirmWithDefaultAddressDeliveryCouponAndRemarkThenCashier() throws Exception {
        loginDemo();
        String token = app().getToken();
        // Claims coupon 1 for the user before the cart is built, so one store's row offers it.
        call("POST", "app/custom/oldfornew/userGetCoupon", "token=" + token + "&couponId=1");
        for (String sku : new String[]{"101", "301"}) {
            call("POST", "app/custom/shoppingCart/addShoppingCart", "token=" + token + "&productSkuId=" + sku + "&cartNumber=1");
        }
        ShopCarActivity cart = start(ShopCarActivity.class);
        waitFor("the cart rows", () -> rows(cart.getWindow().getDecorView(), R.id.tv_title).size() == 2);
        // Select-all followed by the settle button moves both lines to ConfirmOrderActivity.
        click(cart.findViewById(R.id.ll_check_all));
        click(cart.findViewById(R.id.btn_sure));
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, nextStarted());
        waitFor("the stores", () -> store(confirm, "雅迪新街口旗舰店") != null && store(confirm, "爱玛鼓楼店") != null);

        View aima = store(confirm, "爱玛鼓楼店");    // delivery only: the default address is filled
        assertEquals("配送 至", text(aima, R.id.tv_deliveryMethod));
        assertEquals("张三", text(aima, R.id.tv_deliveryName));
        assertEquals("江苏省 南京市 玄武区 中山路18号", text(aima, R.id.tv_deliveryAddress));
        assertEquals("暂无优惠券可用", text(aima, R.id.tv_couponPrice));
        // The store holding SKU 301 totals 2314, with no coupon on offer.
        assertEquals("¥2314.00", text(aima, R.id.tv_allPrice1));
        ((TextView) aima.findViewById(R.id.et_remark)).setText("请下午送货");
        idle();

        View yadi = store(confirm, "雅迪新街口旗舰店");
        assertEquals("选择配送方式", text(yadi, R.id.tv_deliveryMethod));
        assertEquals("¥3999.00", text(yadi, R.id.tv_allPrice1));
        assertEquals("有1个可用", text(yadi, R.id.tv_hasCoupon));
        click(yadi.findViewById(R.id.ll_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        idle();
        // Ticks the first coupon; idle lets the dialog's sum update, and it then reads 200.
        couponList.getChildAt(0).findViewById(R.id.cb_use).performClick();
        idle();
        assertEquals("¥ 200.00", text(coupons.getWindow().getDecorView(), R.id.tv_totalMoney));
        click(coupons.findViewById(R.id.tv_go));
        yadi = store(confirm, "雅迪新街口旗舰店");
        // 3999 less the 200 coupon gives 3799.
        assertEquals("¥3799.00", text(yadi, R.id.tv_allPrice1));

        click(yadi.findViewById(R.id.tv_deliveryChoose));
        Intent choose = nextStarted();
        // The chooser is launched with deliverMode 2 for this store.
        assertEquals("2", choose.getStringExtra("deliverMode"));
        DeliveryMethodActivity method = start(DeliveryMethodActivity.class, choose);
        waitFor("the addresses", () -> rows(method.getWindow().getDecorView(), R.id.tv_item_name).size() == 1);
        click(rows(method.getWindow().getDecorView(), R.id.tv_item_name).get(0).findViewById(R.id.ll));
        waitFor("the address ticked", () -> rows(method.getWindow().getDecorView(), R.id.tv_item_name).get(0).findViewById(R.id.iv).getVisibility() == View.VISIBLE);
        click(method.findViewById(R.id.btn_sure));
        // Confirming an address closes the chooser at once.
        assertTrue(method.isFinishing());
        yadi = store(confirm, "雅迪新街口旗舰店");
        assertEquals("配送 至", text(yadi, R.id.tv_deliveryMethod));
        assertEquals("¥20.00", text(yadi, R.id.tv_postPrice1));
        // Adds the 20 fee: 3799 + 20 = 3819.
        assertEquals("¥3819.00", text(yadi, R.id.tv_allPrice1));
        View bottom = (View) confirm.findViewById(R.id.tv_commit).getParent();
        assertEquals("共计2件", text(bottom, R.id.tv_allCount));
        // Across both stores, 3819 + 2314 = 6133 for 2 items.
        assertEquals("¥6133.00", text(bottom, R.id.tv_allPrice3));

        click(confirm.findViewById(R.id.tv_commit));
        // Uses a one-slot array because the lambda can only capture effectively final locals; the
        // slot keeps the intent the wait found.
        Intent[] next = new Intent[1];
        waitFor("the cashier", () -> (next[0] = nextStarted()) != null);
        assertEquals(CashierDeskActivity.class.getName(), next[0].getComponent().getClassName());
        CreateOrderBean.DataBean created = (CreateOrderBean.DataBean) next[0].getSerializableExtra("CreateOrderBean.DataBean");
        assertEquals("1", created.getJumpFlag());
        // The order data handed to the cashier carries jumpFlag 1 and the combined 6133.
        assertEquals(6133.0, created.getTotalMoney(), 0.001);
        List<JsonObject> made = orders();
        // One order per store, both unpaid with orderStatus 0 and delivered (deliverWay 0) to the
        // default consignee.
        assertEquals(2, made.size());
        for (JsonObject o : made) {
            assertEquals("0", o.get("orderStatus").getAsString());
            assertEquals("0", o.get("deliverWay").getAsString());
            assertEquals("张三", o.get("receiverName").getAsString());
            // Store id 1 is the row that took the coupon and the fee; the other store's order
            // carries the remark.
            if (o.get("storeId").getAsString().equals("1")) {
                assertEquals("200.00", o.get("couponAmount").getAsString());
                assertEquals("3819.00", o.get("realPayAmount").getAsString());
            } else {
                assertEquals("请下午送货", o.get("leaveMessage").getAsString());
                assertEquals("2314.00", o.get("realPayAmount").getAsString());
            }
        }
        // Ordering removes the bought lines from the server's cart.
        assertEquals(0, server.data().getAsJsonArray("cart").size());
    }
}
