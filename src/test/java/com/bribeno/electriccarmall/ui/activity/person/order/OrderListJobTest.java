/*
 * Checks the order list for each status, covering titles, rows, empty hints and the review header,
 * and acts on orders from their row buttons. Lists are opened with an orderStatus extra: an empty
 * string lists all orders, 0 to pay, 2 to ship, 3 to receive and 7 to review. Rows are read from
 * the adapter's data and bound into fresh holders at positions offset by the header count, so no
 * layout is needed. Outcomes are checked against toasts, the next started intent and the test
 * server.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyEvaluationActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The order list: orders by status, and acting on an order from its row. */
public class OrderListJobTest extends JobTestBase {

    private OrderListActivity list(String status) {
        OrderListActivity a = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class).putExtra("orderStatus", status));
        // The list is ready once the swipe refresh stops refreshing.
        waitFor("the list", () -> !((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return a;
    }

    private int rows(OrderListActivity a) {
        // Counts data items only, so headers are not included.
        return ((OrderListActivity.OrderListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** The row of one order, bound as the list binds it. */
    private View row(OrderListActivity a, String orderNo) {
        // Returns null when the order is not in the adapter's data, which the delete test waits
        // for.
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        OrderListActivity.OrderListAdapter ad = (OrderListActivity.OrderListAdapter) rv.getAdapter();
        for (int i = 0; i < ad.getData().size(); i++) {
            if (orderNo.equals(((OrderListBean.DataBean) ad.getData().get(i)).getOrderNo())) {
                int pos = i + ad.getHeaderLayoutCount();
                RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
                ad.bindViewHolder(h, pos);
                return h.itemView;
            }
        }
        return null;
    }

    /** Logs in a phone new to the server, as a user with no orders. */
    private void login(String phone) throws Exception {
        // The SMS code is read back from the test server after the send request, and the login
        // response is saved as the app's login.
        call("GET", "app/custom/user-login/sendShort?mobile=" + phone, null);
        String body = call("POST", "app/custom/user-login/phoneLogin", "mobile=" + phone + "&code=" + server.lastSmsCode(phone) + "&registrationId=");
        app().saveLoginInfo(new Gson().fromJson(body, LoginBean.class));
    }

    private String status(String orderNo) throws Exception {
        return call("GET", "app/custom/order/getOrderInfoByOrderNo?token=" + app().getToken() + "&orderNo=" + orderNo, null);
    }

    private String emptyHint(OrderListActivity a) {
        return ((TextView) a.findViewById(R.id.tv_empty)).getText().toString();
    }

    @Test
    public void personTabOpensOrdersByStatusWithTitlesEmptyViewsAndReviewHeader() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        // The person tab has loaded its counts once one followed store shows.
        waitFor("the followed-store count", () -> "1".equals(text(main, R.id.tv_attentionCount)));
        click(main.findViewById(R.id.tv_evaluate));
        Intent open = nextStarted();
        // The review entry opens the list with status 7.
        assertEquals("7", open.getStringExtra("orderStatus"));
        OrderListActivity review = start(OrderListActivity.class, open);
        waitFor("the pending-review count", () -> "1".equals(((TextView) review.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("评价", text(review, R.id.tv_title));
        assertTrue(review.findViewById(R.id.ll_evaluate).isShown());
        assertEquals(1, rows(review));
        assertEquals("待评价", ((TextView) row(review, "2004").findViewById(R.id.tv_state)).getText().toString());
        // The header is the parent of ll_evaluate; tapping it opens my reviews.
        click((View) review.findViewById(R.id.ll_evaluate).getParent());  // the header
        assertEquals(MyEvaluationActivity.class.getName(), nextStarted().getComponent().getClassName());

        OrderListActivity all = list("");
        assertEquals("全部订单", text(all, R.id.tv_title));
        // The demo user's full list has seven rows and hides the review header.
        assertEquals(7, rows(all));
        assertEquals(View.GONE, all.findViewById(R.id.ll_evaluate).getVisibility());

        login("13900000001");
        // Each entry is a status, the title its list shows and the hint shown when the new user
        // has no orders of that status.
        String[][] empty = {{"", "全部订单", "您还没有买过东西"}, {"0", "待付款", "您还没有要支付的订单"}, {"2", "待发货", "您还没有待发货的订单"},
                {"3", "待收货", "您没有待收货的订单"}, {"7", "评价", "您没有需要评价的订单"}};
        for (String[] e : empty) {
            OrderListActivity a = list(e[0]);
            // The empty view is read only after it exists.
            waitFor("the empty view of " + e[1], () -> a.findViewById(R.id.tv_empty) != null);
            assertEquals(e[1], text(a, R.id.tv_title));
            assertEquals(e[2], emptyHint(a));
        }
    }

    @Test
    public void cancelUnpaidThenDeleteClosedOrder() throws Exception {
        loginDemo();
        OrderListActivity unpaid = list("0");
        TextView cancel = (TextView) row(unpaid, "2001").findViewById(R.id.tv_center);
        assertEquals("取消订单", cancel.getText().toString());
        // Cancelling from the row of unpaid order 2001 sets it to status 1 and empties the unpaid
        // list.
        click(cancel);
        waitFor("the cancel", () -> "取消成功".equals(lastToast()));
        assertTrue(status("2001").contains("\"orderStatus\":\"1\""));
        waitFor("the emptied list", () -> unpaid.findViewById(R.id.tv_empty) != null);

        OrderListActivity all = list("");
        // The cancelled order now offers delete on its right button.
        TextView delete = (TextView) row(all, "2001").findViewById(R.id.tv_right);
        assertEquals("删除订单", delete.getText().toString());
        click(delete);
        waitFor("the delete", () -> "删除订单成功".equals(lastToast()));
        waitFor("the row to go", () -> row(all, "2001") == null);
        // Seven orders minus the deleted one; the server's full list no longer mentions 2001.
        assertEquals(6, rows(all));
        assertFalse(call("GET", "app/custom/order/selectUserOrderList?token=" + app().getToken() + "&orderStatus=&pageNum=1&pageSize=10", null).contains("2001"));
    }

    @Test
    public void shippedOrderShowsLogisticsCallsServiceAndConfirmsReceipt() throws Exception {
        loginDemo();
        OrderListActivity a = list("3");
        View row = row(a, "2003");
        // The centre button of a shipped row shows a dialog with the carrier as title and the
        // tracking number as content; its right button copies the number.
        click(row.findViewById(R.id.tv_center));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("顺丰速运", ((TextView) d.findViewById(R.id.cp_tv_title)).getText().toString());
        assertEquals("SF1234567890", ((TextView) d.findViewById(R.id.cp_tv_content)).getText().toString());
        TextView copy = (TextView) d.findViewById(R.id.cp_tv_right);
        assertEquals("复制", copy.getText().toString());
        click(copy);
        ClipboardManager cb = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cb.getPrimaryClip().getItemAt(0).getText().toString());

        // Granted before the left button is tapped; the next started intent is then the call to
        // that number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row.findViewById(R.id.tv_left));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:025-84000002", dial.getData().toString());

        click(row.findViewById(R.id.tv_right));
        // Other intents may be started before the closing page, so the wait keeps taking started
        // intents until one targets DealCloseActivity.
        waitFor("the closing page", () -> { Intent i = nextStarted(); return i != null && DealCloseActivity.class.getName().equals(i.getComponent().getClassName()); });
        assertTrue(status("2003").contains("\"orderStatus\":\"7\""));
        // Started without an intent; the closing page loads its insurance kinds on its own.
        DealCloseActivity done = start(DealCloseActivity.class);
        RecyclerView kinds = (RecyclerView) done.findViewById(R.id.recyclerView);
        waitFor("the insurance kinds", () -> kinds.getAdapter().getItemCount() > 0);
        assertEquals("交易完成", text(done, R.id.tv_title));
        click(done.findViewById(R.id.tv_order));
        Intent orders = nextStarted();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // Its order link opens the list with an empty status, which lists all orders.
        assertEquals("", orders.getStringExtra("orderStatus"));
    }
}
