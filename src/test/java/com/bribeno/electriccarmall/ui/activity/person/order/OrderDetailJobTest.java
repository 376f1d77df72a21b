/*
 * Opens order details from the order list and acts on them: the unpaid order's countdown and
 * cancel, and the shipped order's logistics copy and receipt. Each change is confirmed by a toast
 * and by the order's status on the test server.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;

/** Acting on an order from its detail: the payment countdown, cancel, delete, logistics copy and confirm receipt. */
public class OrderDetailJobTest extends JobTestBase {

    /** Opens the detail the way the order list does: a tap on the order's row. */
    private OrderDetailActivity detailFromList(String status, String orderNo) {
        // Positions are offset by the adapter's header count, so the first data row is bound into
        // a fresh holder and clicked, letting the real click path build the intent. The asserted
        // orderNo proves that this first row is the expected order.
        OrderListActivity list = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class).putExtra("orderStatus", status));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        OrderListActivity.OrderListAdapter ad = (OrderListActivity.OrderListAdapter) rv.getAdapter();
        waitFor("the orders", () -> ad.getData().size() > 0);
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(ad.getHeaderLayoutCount()));
        ad.bindViewHolder(h, ad.getHeaderLayoutCount());
        click(h.itemView);
        Intent open = nextStarted();
        assertEquals(orderNo, open.getStringExtra("orderNo"));
        OrderDetailActivity d = start(OrderDetailActivity.class, open);
        // The detail is ready once its order number shows.
        waitFor("the order", () -> text(d, R.id.tv_orderNo).contains(orderNo));
        return d;
    }

    private String order(String orderNo) throws Exception {
        return call("GET", "app/custom/order/getOrderInfoByOrderNo?token=" + app().getToken() + "&orderNo=" + orderNo, null);
    }

    @Test
    public void unpaidOrderCountsDownAndIsCancelled() throws Exception {
        loginDemo();
        OrderDetailActivity d = detailFromList("0", "2001");
        String before = text(d, R.id.tv_remainTime);
        assertTrue(before, before.matches("剩余支付时间：\\d\\d:\\d\\d"));
        // Advancing the main looper two seconds must change the mm:ss text, which shows that the
        // countdown ticks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, text(d, R.id.tv_remainTime));
        assertEquals("立即支付", text(d, R.id.tv_bottomRight));
        click(d.findViewById(R.id.tv_bottomLeft));
        waitFor("the cancel", () -> "取消成功".equals(lastToast()));
        assertTrue(d.isFinishing());
        // Status 1 marks the cancelled order.
        assertTrue(order("2001").contains("\"orderStatus\":\"1\""));
    }

    @Test
    public void shippedOrderCopiesLogisticsNumberAndConfirmsReceipt() throws Exception {
        loginDemo();
        OrderDetailActivity d = detailFromList("3", "2003");
        assertEquals("物流单号 顺丰速运：SF1234567890", text(d, R.id.tv_deliveryingNo));
        assertTrue(d.findViewById(R.id.tv_deliveryingCopy).isShown());
        click(d.findViewById(R.id.tv_deliveryingCopy));
        ClipboardManager cb = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts only the tracking number, without the carrier, on the clipboard.
        assertEquals("SF1234567890", cb.getPrimaryClip().getItemAt(0).getText().toString());
        click(d.findViewById(R.id.tv_bottomRight));
        waitFor("the receipt", () -> "确认收货成功".equals(lastToast()));
        // Confirming receipt moves the order to status 7.
        assertTrue(order("2003").contains("\"orderStatus\":\"7\""));
    }
}
