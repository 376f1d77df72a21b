/*
 * Drives the insurance screens under Robolectric against the test server. One test checks the
 * coverage landing page's button, the records screen's title, and that the pay-result web page
 * loads its URL and exposes a JavaScript bridge that opens the insurance list. The other walks
 * InsureActivity's steps: pick a kind, enter the insured person with certificate type and sex,
 * enter the vehicle, then pay, and it checks what the server stored. It ends by unchecking the
 * kind and showing that paying then adds no policy.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseWebviewActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.InsureRecordActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The insurance screens nothing opens: they are declared and run when started. */
public class InsureJobTest extends JobTestBase {

    @Test
    public void coverageLandingRecordsAndPaySuccessPageRun() throws Exception {
        loginDemo();
        ComprehensiveCoverageActivity landing = start(ComprehensiveCoverageActivity.class);
        click(landing.findViewById(R.id.btn_atOnce));
        Intent buy = nextStarted();
        assertEquals(BuyInsuranceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("0", buy.getStringExtra("flag"));

        assertEquals("我的保险", text(start(InsureRecordActivity.class), R.id.tv_title));

        // The result URL is built from the test server's base so that it can be compared exactly
        // with the web view's last loaded URL.
        String pay = server.url() + "pages/insure/3";
        InsurePaySuccessActivity done = start(InsurePaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InsurePaySuccessActivity.class).putExtra("title", "支付结果").putExtra("url", pay));
        WebView web = (WebView) done.findViewById(R.id.webview);
        assertEquals(pay, shadowOf(web).getLastLoadedUrl());
        // The bridge object is fetched by the name the page script uses, and its method is called
        // by reflection, as page script would call it.
        Object jump = shadowOf(web).getJavascriptInterface("jump");
        jump.getClass().getMethod("gotoInsureRecord").invoke(jump);
        assertEquals(MyInsuranceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void insureStepsKindPersonCarThenPutInsurance() throws Exception {
        loginDemo();
        InsureActivity insure = start(InsureActivity.class);
        click(insure.findViewById(R.id.btn_atOnce));
        View kinds = insure.findViewById(R.id.recyclerView);
        // The kinds list fills asynchronously from the server, so the test waits before finding
        // the row by its text.
        waitFor("the kinds", () -> find(kinds, "非机动车综合保险（尊享版）") != null);
        find(kinds, "非机动车综合保险（尊享版）").performClick();
        click(insure.findViewById(R.id.btn_next));
        // Pressing next on the kinds step reveals the person-entry section.
        assertEquals(View.VISIBLE, insure.findViewById(R.id.ll_enter).getVisibility());

        ((EditText) insure.findViewById(R.id.et_insure_certificate_no)).setText("320102199505052222");
        ((EditText) insure.findViewById(R.id.et_insure_name)).setText("王五");
        ((EditText) insure.findViewById(R.id.et_insure_date)).setText("1995-05-05");
        ((EditText) insure.findViewById(R.id.et_insure_phone)).setText("13900001111");
        click(insure.findViewById(R.id.tv_insure_certificate));
        waitFor("the certificate types", () -> ShadowDialog.getLatestDialog() != null && find(dialog(), "居民身份证") != null);
        click(find(dialog(), "居民身份证"));
        // Sex is the only person field still empty here, so this press must leave the car section
        // hidden.
        click(insure.findViewById(R.id.btn_next1));              // no sex chosen yet
        assertEquals(View.GONE, insure.findViewById(R.id.ll_car).getVisibility());
        click(insure.findViewById(R.id.tv_insure_sex));
        tap(ShadowDialog.getLatestDialog(), "女");
        assertEquals("女", text(insure, R.id.tv_insure_sex));
        click(insure.findViewById(R.id.btn_next1));
        assertEquals(View.VISIBLE, insure.findViewById(R.id.ll_car).getVisibility());
        ((EditText) insure.findViewById(R.id.et_insure_carNo)).setText("苏A·K0002");
        ((EditText) insure.findViewById(R.id.et_insure_vin)).setText("LVIN0001");
        ((EditText) insure.findViewById(R.id.et_insure_brand)).setText("雅迪");
        // Pay stays disabled while the model field is empty; filling this last car field enables
        // it.
        assertTrue(!insure.findViewById(R.id.btn_pay).isEnabled());
        ((EditText) insure.findViewById(R.id.et_insure_model)).setText("DE3");
        assertTrue(insure.findViewById(R.id.btn_pay).isEnabled());
        click(insure.findViewById(R.id.btn_pay));
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // can't assign a local variable.
        Intent[] cashier = {null};
        waitFor("the pay page", () -> (cashier[0] = nextStarted()) != null);
        assertEquals(BaseWebviewActivity.class.getName(), cashier[0].getComponent().getClassName());
        assertTrue(cashier[0].hasExtra("title"));
        // The stored policy is checked field by field, and its insuranceId must end the cashier
        // page's URL.
        JsonObject policy = last("insurances");
        assertEquals("苏A·K0002", policy.get("vehicleLicenceCode").getAsString());
        assertEquals("EB003", policy.get("baseCode").getAsString());
        assertEquals("王五", policy.get("userName").getAsString());
        assertTrue(cashier[0].getStringExtra("url").endsWith("pages/insure/" + policy.get("insuranceId").getAsString()));

        // This is the count before the second attempt; performClick toggles the kind off, so pay
        // is pressed with no kind chosen and the server's list must not grow.
        int policies = server.data().getAsJsonArray("insurances").size();
        find(kinds, "非机动车综合保险（尊享版）").performClick();     // unchecked again: no kind chosen
        ((EditText) insure.findViewById(R.id.et_insure_carNo)).setText("苏A·K0003");
        click(insure.findViewById(R.id.btn_pay));
        assertEquals(policies, server.data().getAsJsonArray("insurances").size());
    }

    /**
     * The root view of the newest dialog, which find searches for rows by their text.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
