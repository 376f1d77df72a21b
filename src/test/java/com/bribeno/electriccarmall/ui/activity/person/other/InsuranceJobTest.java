/*
 * Walks BuyInsuranceActivity in its two modes, chosen by the flag extra that flag() builds. With
 * "0" the user types an ID number and a plate. The screen first refuses incomplete fields, then a
 * missing kind. A kind is then picked through its detail dialog. Submitting stores a policy and
 * opens the cashier page, whose jump interface leads to MyInsuranceActivity. With "1" the plate,
 * brand and ID arrive in the intent, and ticking a kind's checkbox is enough to submit. New
 * policies are read back as the last entry of the server's insurances.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.WXBaseWebviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buy insurance with an ID number and a plate (flag "0") or for a plated bike (flag "1"), then the cashier. */
public class InsuranceJobTest extends JobTestBase {

    @Test
    public void buyWithIdAndPlateThenCashierLeadsToMyInsurance() throws Exception {
        loginDemo();
        BuyInsuranceActivity buy = start(BuyInsuranceActivity.class, flag("0"));
        View kinds = buy.findViewById(R.id.recyclerView);
        // The kinds load asynchronously; waiting for the upgraded kind's title ensures the list is
        // filled before rows are looked up.
        waitFor("the kinds", () -> find(kinds, "非机动车综合保险（升级版）") != null);
        click(buy.findViewById(R.id.iv_insure));                 // 扫描: the camera opens for the ID card's front
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Only the camera intent is checked; no picture is returned to the screen.
        assertEquals("IDCardFront", camera.getStringExtra("contentType"));

        click(buy.findViewById(R.id.tv_goBuy));
        // The two toasts show the order of checks: missing fields are refused before a missing
        // kind.
        assertEquals("请将信息填写完整", lastToast());
        ((EditText) buy.findViewById(R.id.et_insure_certificate_no)).setText("320102199505052222");
        ((EditText) buy.findViewById(R.id.et_carName)).setText("苏A·K0001");
        click(buy.findViewById(R.id.tv_goBuy));
        assertEquals("请选择保险种类", lastToast());

        // A kind's detail dialog chooses it; the price shows.
        View row = (View) find(kinds, "非机动车综合保险（升级版）").getParent().getParent();
        // The kind's row is two parents above its title text. Its "more" area opens the detail
        // dialog, and that dialog's select button picks the kind.
        click(row.findViewById(R.id.ll_more));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择此保险"));
        assertTrue(text(buy, R.id.tv_money).contains("98"));

        click(buy.findViewById(R.id.tv_protocol1));
        Intent notes = nextStarted();
        assertEquals(WXBaseWebviewActivity.class.getName(), notes.getComponent().getClassName());
        // The web intent's url begins with the test server's url; stripping that prefix gives the
        // path that call() fetches.
        assertTrue(call("GET", notes.getStringExtra("url").substring(server.url().length()), null).contains("投保须知"));
        click(buy.findViewById(R.id.tv_right));
        assertEquals("产品详情", nextStarted().getStringExtra("title"));

        click(buy.findViewById(R.id.tv_goBuy));
        Intent[] cashier = {null};
        // A one-element array lets the lambda keep the intent it drains, while waitFor polls until
        // some start appears.
        waitFor("the cashier", () -> (cashier[0] = nextStarted()) != null);
        // The new policy is the last entry in insurances: it holds the typed plate, base code
        // EB002 and status "0" before payment.
        JsonObject policy = last("insurances");
        assertEquals("苏A·K0001", policy.get("vehicleLicenceCode").getAsString());
        assertEquals("EB002", policy.get("baseCode").getAsString());
        assertEquals("0", policy.get("status").getAsString());
        assertEquals("收银台", cashier[0].getStringExtra("title"));
        String page = call("GET", cashier[0].getStringExtra("url").substring(server.url().length()), null);
        // The cashier page calls jump.gotoInsureRecord(), which the steps below invoke directly.
        assertTrue(page.contains("jump.gotoInsureRecord()"));

        WXBaseWebviewActivity web = start(WXBaseWebviewActivity.class, cashier[0]);
        assertEquals(cashier[0].getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Robolectric's WebView shadow records both the loaded url and the registered JavaScript
        // interfaces. The method is invoked by reflection, because the interface's type is not
        // known here.
        Object jump = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("jump");
        jump.getClass().getMethod("gotoInsureRecord").invoke(jump);
        assertEquals(MyInsuranceActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The call must open MyInsuranceActivity and finish the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void buyForPlatedBikeNeedsAKind() throws Exception {
        loginDemo();
        // For a plated bike, the plate, brand and ID number come from extras rather than the form.
        Intent i = flag("1").putExtra("ebikeNo", "苏A·E5678").putExtra("registerBrandId", "2").putExtra("certNo", "320102199001011234");
        BuyInsuranceActivity buy = start(BuyInsuranceActivity.class, i);
        View kinds = buy.findViewById(R.id.recyclerView);
        waitFor("the kinds", () -> find(kinds, "非机动车综合保险（基础版）") != null);
        assertEquals("苏A·E5678", text(buy, R.id.et_carName));
        click(buy.findViewById(R.id.tv_goBuy));
        assertEquals("请选择保险种类", lastToast());

        ((View) find(kinds, "非机动车综合保险（基础版）").getParent()).findViewById(R.id.cb).performClick();
        // Ticking the row's checkbox chooses the kind without opening the dialog.
        click(buy.findViewById(R.id.tv_goBuy));
        Intent[] cashier = {null};
        waitFor("the cashier", () -> (cashier[0] = nextStarted()) != null);
        assertEquals("下单成功，请在收银台完成支付", lastToast());
        JsonObject policy = last("insurances");
        // The brand from the intent reaches the stored policy, here with base code EB001.
        assertEquals("2", policy.get("registerBrandId").getAsString());
        assertEquals("EB001", policy.get("baseCode").getAsString());
    }

    private static Intent flag(String f) {
        // The method is static, so the application comes from RuntimeEnvironment rather than from
        // the test base.
        return new Intent(RuntimeEnvironment.getApplication(), BuyInsuranceActivity.class).putExtra("flag", f);
    }
}
