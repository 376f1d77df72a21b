/*
 * Covers phone login end to end against the test server: the get-code button's enabling rules and
 * countdown, an empty or wrong code being refused, and a correct code that finishes LoginActivity
 * and lets the home page react. It also checks that the push registration id reaches the server,
 * either at login or when MainActivity starts after a login that carried none. Finally, a session
 * ended on the server makes the next authorised request show a re-login dialog that clears the
 * login.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseWebviewActivity;
import com.bribeno.electriccarmall.ui.activity.person.setting.MyShipAddressActivity;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in with phone and SMS code; the refusals on the way; a push id that the login lacked is sent
 * when the home screen resumes; a later 401 brings the re-login dialog.
 */
public class LoginJobTest extends JobTestBase {

    @Test
    public void smsCodeLogsInAndPersonTabShowsUser() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        Intent opened = nextStarted();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, opened);

        EditText phone = login.findViewById(R.id.et_login_phone);
        // A ten-digit number keeps the get-code button disabled; the full demo phone enables it.
        phone.setText("1380000000");
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());
        phone.setText(DEMO_PHONE);
        assertTrue(login.findViewById(R.id.tv_getCode).isEnabled());

        click(login.findViewById(R.id.btn_login));          // no code: FormValidator refuses, nothing is sent
        assertEquals("", lastToast());
        assertFalse(app().isLogin());

        click(login.findViewById(R.id.tv_getCode));
        waitFor("code sent", () -> "验证码已发送".equals(lastToast()));
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());   // the 60 s countdown runs
        // The code is read from the server's record for this phone, as a user would read the SMS.
        String code = server.lastSmsCode(DEMO_PHONE);
        phone.setText(DEMO_PHONE);                                       // retyping doesn't end it
        assertTrue(text(login, R.id.tv_getCode).matches("重新获取\\(\\d+s\\)"));
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());
        // Advancing the main looper by 61 seconds runs the whole 60-second countdown, after which
        // the button is reset and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_getCode));
        assertTrue(login.findViewById(R.id.tv_getCode).isEnabled());

        ((EditText) login.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        waitFor("wrong code refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(app().isLogin());

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login.findViewById(R.id.btn_login));
        waitFor("logged in", login::isFinishing);
        waitFor("home hears of the login: its new-user coupon pops up", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_coupon) != null);
        assertEquals(DEMO_PHONE, app().getPhone());
        // The stored token must work on an authenticated call, which the server answers with code
        // "200".
        assertTrue(call("POST", "app/custom/shippingAddress/getShippingAddress", "token=" + app().getToken()).contains("\"200\""));
        // The login sent the device's push registration id, so the first user record holds it.
        assertEquals(JPushUtils.getRegistrationId(app()), server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("registrationId").getAsString());

        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        idle();
        assertEquals("小电", text(main, R.id.tv_userName));

        // A fresh LoginActivity is started only to reach the agreement link.
        click(start(LoginActivity.class).findViewById(R.id.tv_login_protocol));
        Intent agreement = nextStarted();
        assertEquals(BaseWebviewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        String url = agreement.getStringExtra("url");
        // The URL must point at the test server, and fetching its path from the server must return
        // an HTML page.
        assertTrue(url, url.startsWith(server.url()) && call("GET", url.substring(server.url().length()), null).contains("<html"));
        start(BaseWebviewActivity.class, agreement);
    }

    @Test
    public void homeSendsThePushIdThatTheLoginLacked() throws Exception {
        loginDemo();                                        // signed in with an empty registrationId
        start(MainActivity.class);
        // The id is sent when MainActivity starts, so the test waits until the user record gains
        // the field.
        waitFor("registration id stored", () -> server.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .has("registrationId"));
        assertEquals(JPushUtils.getRegistrationId(app()), server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("registrationId").getAsString());
    }

    @Test
    public void expiredSessionBringsReloginDialog() throws Exception {
        loginDemo();
        call("POST", "app/custom/user-login/logout", "token=" + app().getToken());   // the session ends on the server
        MyShipAddressActivity addresses = start(MyShipAddressActivity.class);
        // The dialog comes from the library's layout and is recognised by the id of its right
        // button.
        waitFor("re-login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录信息失效，请重新登录", ((android.widget.TextView) dialog.findViewById(cn.rallera.cplibrary.R.id.cp_tv_content)).getText().toString());
        click(dialog.findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));
        assertFalse(app().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming clears the login, opens LoginActivity and finishes the screen whose request
        // was refused.
        assertTrue(addresses.isFinishing());
    }
}
