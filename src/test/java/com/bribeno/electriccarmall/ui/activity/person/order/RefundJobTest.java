/*
 * Drives the refund screens against the test server behind JobTestBase, after logging in with
 * loginDemo. The first test starts from a shipped order on the order list and opens the refund
 * form. A commit without a reason is refused and leaves order 2002 at status "2". With a reason
 * the order moves to "4" and shows as pending, and withdrawing restores "2". The second test reads
 * the refund list, opens a finished refund's detail and withdraws the pending one. Server state is
 * checked through order(), which looks an order up by its number using the current token.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Apply for a refund of a paid order, then track or withdraw refunds. */
public class RefundJobTest extends JobTestBase {

    /** Row i of a screen's list, bound as the list binds it. */
    private static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter ad = rv.getAdapter();
        // BaseQuickAdapter counts header views as adapter positions, so the data index is shifted
        // past them: with one header, row 0 is bound at position 1. Other adapters use i
        // unchanged.
        int pos = i + (ad instanceof BaseQuickAdapter ? ((BaseQuickAdapter) ad).getHeaderLayoutCount() : 0);
        // A fresh holder is created and bound outside any layout, so the returned view is not
        // attached to the list and carries only what the bind step set on it.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * The tests match substrings of this raw JSON reply, such as "orderStatus":"2", rather than
     * parsing it.
     */
    private String order(String orderNo) throws Exception {
        return call("GET", "app/custom/order/getOrderInfoByOrderNo?token=" + app().getToken() + "&orderNo=" + orderNo, null);
    }

    @Test
    public void refundWithoutReasonIsRefusedAndWithOneShowsPendingUntilWithdrawn() throws Exception {
        loginDemo();
        // The list is filtered to status "2", which order 2002 has before the refund; the wait
        // below expects exactly one such order.
        OrderListActivity list = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class).putExtra("orderStatus", "2"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor("the order to ship", () -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1);
        TextView apply = (TextView) row(rv, 0).findViewById(R.id.tv_center);
        assertEquals("申请退款", apply.getText().toString());
        click(apply);
        // The form is started from the very intent the click asked for, so it receives that
        // intent's extras.
        ApplyRefundActivity a = start(ApplyRefundActivity.class, nextStarted());

        // Committing before a reason is picked must only toast; the server order stays at status
        // "2".
        click(a.findViewById(R.id.btn_commit));
        assertEquals("请选择退款原因", lastToast());
        assertTrue(order("2002").contains("\"orderStatus\":\"2\""));

        click(a.findViewById(R.id.tv_reason));
        // Tapping the reason field opens a dialog of reasons, and getLatestDialog returns it.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView reasons = (RecyclerView) d.findViewById(R.id.recyclerView);
        TextView first = (TextView) row(reasons, 0).findViewById(R.id.tv_name);
        String reason = first.getText().toString();
        assertFalse(reason.isEmpty());
        click(first);
        assertEquals(reason, text(a, R.id.tv_reason));
        click(a.findViewById(R.id.btn_commit));
        // Each poll consumes one started intent, so intents queued before the detail screen's are
        // drained and skipped.
        waitFor("the refund detail", () -> { Intent i = nextStarted(); return i != null && RefundDetailActivity.class.getName().equals(i.getComponent().getClassName()); });
        assertTrue(order("2002").contains("\"orderStatus\":\"4\""));
        // The detail is opened by order number in a new intent, because the matching intent was
        // consumed inside the wait.
        RefundDetailActivity detail = start(RefundDetailActivity.class, new Intent(app(), RefundDetailActivity.class).putExtra("orderNo", "2002"));
        waitFor("the refund state", () -> "提交成功！等待客服处理".equals(text(detail, R.id.tv_refundHint1)));
        assertEquals("退款原因：" + reason, text(detail, R.id.tv_reason));

        // Withdrawing toasts and puts the server order back to status "2".
        click(detail.findViewById(R.id.tv_cancelApply));
        waitFor("the withdrawal", () -> "撤销成功".equals(lastToast()));
        assertTrue(order("2002").contains("\"orderStatus\":\"2\""));
    }

    @Test
    public void refundListShowsPendingAndDoneAndWithdrawsTheRequest() throws Exception {
        loginDemo();
        RefundOrderListActivity list = start(RefundOrderListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        BaseQuickAdapter ad = (BaseQuickAdapter) rv.getAdapter();
        // The demo data holds two refunds: the pending one first, the finished one second, in the
        // order the asserts below assume.
        waitFor("the refunds", () -> ad.getData().size() == 2);
        // Both rows are bound before any click, so the pending row is still in hand after the
        // finished row is opened.
        View pending = row(rv, 0), done = row(rv, 1);
        assertEquals("退款中", ((TextView) pending.findViewById(R.id.tv_state)).getText().toString());
        assertTrue(done.findViewById(R.id.tv_refundSuccessAll).getVisibility() == View.VISIBLE);

        click(done.findViewById(R.id.tv_right));
        RefundDetailActivity finished = start(RefundDetailActivity.class, nextStarted());
        waitFor("the finished refund", () -> "退款成功！".equals(text(finished, R.id.tv_refundHint1)));
        // A finished refund's second hint is a timestamp: a four-digit year, two-digit month and
        // day, then hours, minutes and seconds separated by colons.
        assertTrue(text(finished, R.id.tv_refundHint2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        TextView withdraw = (TextView) pending.findViewById(R.id.tv_right);
        assertEquals("撤销申请", withdraw.getText().toString());
        click(withdraw);
        // Withdrawing removes the pending row, leaving one, and sets order 2006 back to status
        // "2".
        waitFor("the withdrawn row to go", () -> ad.getData().size() == 1);
        assertTrue(order("2006").contains("\"orderStatus\":\"2\""));
    }
}
