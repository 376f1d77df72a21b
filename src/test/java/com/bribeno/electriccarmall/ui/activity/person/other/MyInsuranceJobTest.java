/*
 * Covers the tabs of MyInsuranceActivity against the test server. On the waiting tab's
 * WaitBuyFragment, the first test checks that buying for a plated bike passes flag "1" and its
 * brand. It also checks that the register button opens RegisterOrderWaitActivity. Finally, giving
 * up sets isBuyInsurance "2" and drops the bike from the list. The second test switches tabs by
 * clicking radio buttons and finds the shown InsuranceFragment through tab(). There it pays and
 * cancels an unpaid policy, opens a finished policy's detail, and buys a closed one again before
 * removing it. Server records are read through policy().
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.WXBaseWebviewActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.ui.fragment.InsuranceFragment;
import com.bribeno.electriccarmall.ui.fragment.WaitBuyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My insurance: give up a plated bike, buy or register from the wait list; cancel, pay, remove, buy again, detail. */
public class MyInsuranceJobTest extends JobTestBase {

    @Test
    public void waitBuyGivesUpOrLeadsToBuyingAndRegistering() throws Exception {
        loginDemo();
        MyInsuranceActivity my = start(MyInsuranceActivity.class);
        View list = tab(my, WaitBuyFragment.class);
        waitFor("the bikes waiting for insurance", () -> find(list, "苏A·E5678") != null);
        // Rows are found by their plate text; here the row is the grandparent of that text view.
        View plate = (View) find(list, "苏A·E5678").getParent().getParent();

        click(plate.findViewById(R.id.tv_goBuy));
        Intent buy = nextStarted();
        assertEquals(BuyInsuranceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("flag"));
        assertEquals("2", buy.getStringExtra("registerBrandId"));
        // The search covers the whole tab view, so this taps the first register button found, not
        // necessarily one in the plate's row.
        click(find(list, "去上牌"));
        assertEquals(RegisterOrderWaitActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Giving up takes three taps: the row's wait icon, the give-up choice in that dialog, then
        // the confirm dialog.
        click(plate.findViewById(R.id.iv_wait));
        click(find(dialog(), "暂不购买"));
        tap(ShadowDialog.getLatestDialog(), "确定");
        waitFor("the give-up", () -> "放弃成功".equals(lastToast()));
        // After the give-up, the server's second registration must carry isBuyInsurance "2".
        assertEquals("2", server.data().getAsJsonArray("registrations").get(1).getAsJsonObject().get("isBuyInsurance").getAsString());
        waitFor("the list reloaded", () -> find(list, "苏A·E5678") == null);
    }

    @Test
    public void waitPayAndDoneRecordsCancelPayRemoveBuyAgainAndShowDetail() throws Exception {
        loginDemo();
        MyInsuranceActivity my = start(MyInsuranceActivity.class);
        my.findViewById(R.id.rb_waitPay).performClick();
        // Both the unpaid and the done tabs use InsuranceFragment, so tab() must pick the instance
        // that is not hidden.
        View waitPay = tab(my, InsuranceFragment.class);
        waitFor("the unpaid policy", () -> find(waitPay, "苏A·G2222") != null);
        View row = (View) find(waitPay, "苏A·G2222").getParent();
        assertNotNull(find(row, "待支付"));

        click(find(row, "立即支付"));
        Intent[] cashier = {null};
        waitFor("the cashier", () -> (cashier[0] = nextStarted()) != null);
        assertEquals(WXBaseWebviewActivity.class.getName(), cashier[0].getComponent().getClassName());
        // The cashier url ends with the unpaid policy's id, 3, which the cancel below then sets to
        // status "-1".
        assertTrue(cashier[0].getStringExtra("url").endsWith("pages/insure/3"));

        click(find(row, "取消"));
        waitFor("the cancel", () -> "取消成功".equals(lastToast()));
        assertEquals("-1", policy("3").get("status").getAsString());
        waitFor("the unpaid list emptied", () -> find(waitPay, "苏A·G2222") == null);

        my.findViewById(R.id.rb_done).performClick();
        View done = tab(my, InsuranceFragment.class);
        // The cancelled policy now appears among the done records, so finding its plate shows this
        // tab has loaded.
        waitFor("the done records", () -> find(done, "苏A·G2222") != null);
        View insured = (View) find(done, "苏A·D1234").getParent();
        assertNotNull(find(insured, "购买成功，已成保"));
        click(find(insured, "项目详情"));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        // The detail dialog must show an image before its acknowledge button closes it.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv)).getDrawable());
        click(detail.findViewById(R.id.tv_know));

        View closed = (View) find(done, "苏A·F0001").getParent();
        click(find(closed, "重新购买"));
        Intent again = nextStarted();
        assertEquals(BuyInsuranceActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("苏A·F0001", again.getStringExtra("ebikeNo"));
        assertEquals("0", again.getStringExtra("flag"));             // bought with plate and ID: no registration to send
        // The rebuy passes through the normal purchase screen, and its new policy must keep the
        // closed record's plate.
        BuyInsuranceActivity rebuy = start(BuyInsuranceActivity.class, again);
        View kinds = rebuy.findViewById(R.id.recyclerView);
        waitFor("the kinds", () -> find(kinds, "非机动车综合保险（基础版）") != null);
        ((View) find(kinds, "非机动车综合保险（基础版）").getParent()).findViewById(R.id.cb).performClick();
        click(rebuy.findViewById(R.id.tv_goBuy));
        waitFor("the cashier", () -> nextStarted() != null);
        assertEquals("苏A·F0001", last("insurances").get("vehicleLicenceCode").getAsString());
        // Removal uses the closed row found earlier. It must delete policy "2" from the server and
        // the row from the list.
        click(find(closed, "删除记录"));
        waitFor("the removal", () -> "删除成功".equals(lastToast()));
        assertNull(policy("2"));
        waitFor("the record gone", () -> find(done, "苏A·F0001") == null);
    }

    /** The list of the tab now shown. */
    private static View tab(MyInsuranceActivity my, Class<? extends Fragment> cls) {
        // If no fragment of the class is shown, the test fails with an AssertionError naming the
        // class.
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    private static View dialog() {
        // The decor view covers the dialog's whole window, so find() can reach any text in it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static JsonObject policy(String id) {
        // This is a linear search by insuranceId. When no entry matches it returns null, which the
        // removal check relies on.
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("insurances")) {
            if (id.equals(e.getAsJsonObject().get("insuranceId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
