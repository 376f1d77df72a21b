/*
 * Drives the settings screen reached from the personal tab's header through three flows in a
 * logged-in session: sign-out, profile edits, and changing the bound phone. Every test logs in
 * with loginDemo, opens MainActivity, then reaches SettingActivity through openSetting, which
 * checks the launched intent and builds the screen from it. Under Robolectric, screens the app
 * starts are only recorded, so the test builds each next screen from the captured intent and hands
 * results back with receiveResult. Checks read both the app's stored session through app() and the
 * server's JSON data through server.data().
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Log out; avatar, nickname and clear cache, from the personal tab's header. */
public class SettingJobTest extends JobTestBase {

    /**
     * Ticks the personal tab's radio button and lets queued work run before tapping the header.
     * The assertion fails fast if the tap opened anything but SettingActivity, and only then is
     * the screen built from that same intent.
     */
    private SettingActivity openSetting(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        idle();
        click(main.findViewById(R.id.ll_head));
        Intent opened = nextStarted();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        return start(SettingActivity.class, opened);
    }

    /**
     * Returns the first entry of the server's users array, which the tests treat as the logged-in
     * account. It is re-read on each call, so waits see later server writes.
     */
    private JsonObject demoUser() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void logOutEndsSessionAndTabsAskForLoginAgain() throws Exception {
        loginDemo();
        // Kept from before sign-out so the old token can be tried against the server afterwards.
        String token = app().getToken();
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = openSetting(main);

        click(setting.findViewById(R.id.tv_signOut));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));   // 确定
        // Sign-out finishes the settings screen. Waiting on that, rather than on a fixed delay,
        // lets the work behind the confirm button complete first.
        waitFor("logged out", setting::isFinishing);
        assertFalse(app().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server must now answer the old token with a 401 code, showing the session also ended
        // there and not only on the device.
        assertTrue(call("POST", "app/custom/shippingAddress/getShippingAddress", "token=" + token).contains("\"401\""));

        ((RadioButton) main.findViewById(R.id.foot_shopcar)).setChecked(true);
        // Both the cart tab and the personal tab now need a login, so checking either one sends
        // the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void avatarNicknameAndCache() throws Exception {
        loginDemo();
        // Kept as a controller, not just an activity, so the main screen can later be cycled
        // through its lifecycle.
        ActivityController<MainActivity> mainScreen = screen(MainActivity.class, new Intent(app(), MainActivity.class));
        MainActivity main = mainScreen.get();
        SettingActivity setting = openSetting(main);

        // avatar: a tap on its row, a picture from the gallery goes through the crop screen and is uploaded
        click(setting.findViewById(R.id.ll_portrait));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.recyclerView);
        // The option at adapter position 1 is the gallery choice; the request it starts is checked
        // to be ACTION_PICK.
        click(choices.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.rallera.cplibrary.R.id.tv_name));
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 800×600 PNG in the cache directory gives the crop screen an image it can decode.
        // The same file later shows that clearing the cache deletes it.
        File picture = new File(setting.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returning the picked file makes the settings screen start the crop screen for a result,
        // and the test builds that screen from the request.
        Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
        HeadPortraitActivity portrait = start(HeadPortraitActivity.class, crop);
        click(portrait.findViewById(R.id.btn_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(portrait).getResultCode());
        // The server value is read before the crop result is delivered, so the wait below can tell
        // that the upload replaced it.
        String before = demoUser().get("headImage").getAsString();
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, shadowOf(portrait).getResultIntent());
        waitFor("avatar uploaded", () -> !before.equals(demoUser().get("headImage").getAsString()));
        // The app's stored avatar must end up equal to the server's new one.
        waitFor("avatar kept", () -> demoUser().get("headImage").getAsString().equals(app().getHeadImage()));

        // nickname
        click(setting.findViewById(R.id.tv_nickName));
        NickNameActivity nick = start(NickNameActivity.class, nextStarted());
        // Saving with the field empty is refused with a toast asking for a nickname, and nothing
        // is saved.
        click(nick.findViewById(R.id.tv_right));
        assertEquals("请先设置昵称", lastToast());
        ((EditText) nick.findViewById(R.id.et)).setText("骑手1");
        click(nick.findViewById(R.id.tv_right));
        waitFor("nickname saved", () -> "设置昵称成功".equals(lastToast()));
        assertEquals("骑手1", demoUser().get("nickName").getAsString());
        // A saved nickname closes both the nickname screen and the settings screen behind it.
        assertTrue(nick.isFinishing() && setting.isFinishing());
        // Cycles the main screen as if it came back to the front, so whatever it runs on resuming
        // has run before the header name is read.
        mainScreen.pause().stop().restart().start().resume();   // back on the personal tab
        settle();
        assertEquals("骑手1", text(main, R.id.tv_userName));

        // clear cache
        SettingActivity again = openSetting(main);
        // The cache size fills in after the screen opens, so the test waits for text before
        // checking that it is not 0k.
        waitFor("cache size", () -> !text(again, R.id.tv_cache).isEmpty());
        assertNotEquals("0k", text(again, R.id.tv_cache));
        click(again.findViewById(R.id.ll_clearCache));
        assertEquals("清除成功", lastToast());
        // After clearing, the label reads 0k and the picked picture in getCacheDir is gone.
        assertEquals("0k", text(again, R.id.tv_cache));
        assertFalse(picture.exists());
    }

    @Test
    public void changeBoundPhone() throws Exception {
        loginDemo();
        String token = app().getToken();
        SettingActivity setting = openSetting(start(MainActivity.class));
        click(setting.findViewById(R.id.tv_phone));
        ChangePhoneActivity change = start(ChangePhoneActivity.class, nextStarted());

        // This is the code already sent to the demo phone at login. The wait compares against it
        // to see that tapping tv_code sent a new one.
        String loginCode = server.lastSmsCode(DEMO_PHONE);
        click(change.findViewById(R.id.tv_code));                     // code to the current phone
        waitFor("code sent", () -> !loginCode.equals(server.lastSmsCode(DEMO_PHONE)));
        ((EditText) change.findViewById(R.id.et_code)).setText(server.lastSmsCode(DEMO_PHONE));
        click(change.findViewById(R.id.btn_next));
        // Passing the old-phone check reveals the ll_changePhone section with the new-phone
        // fields.
        waitFor("old phone checked", () -> change.findViewById(R.id.ll_changePhone).getVisibility() == android.view.View.VISIBLE);

        String newPhone = "13900009999";
        ((EditText) change.findViewById(R.id.et_newCode)).setText("1");
        assertFalse(change.findViewById(R.id.btn_sure).isEnabled());     // on only with both the new phone and its code
        ((EditText) change.findViewById(R.id.et_newPhone)).setText(newPhone);
        click(change.findViewById(R.id.tv_newCode));
        waitFor("code to the new phone", () -> server.lastSmsCode(newPhone) != null);
        ((EditText) change.findViewById(R.id.et_newCode)).setText("000000".equals(server.lastSmsCode(newPhone)) ? "111111" : "000000");
        assertTrue(change.findViewById(R.id.btn_sure).isEnabled());
        click(change.findViewById(R.id.btn_sure));
        waitFor("wrong code refused", () -> "验证码错误".equals(lastToast()));

        ((EditText) change.findViewById(R.id.et_newCode)).setText(server.lastSmsCode(newPhone));
        click(change.findViewById(R.id.btn_sure));
        waitFor("phone changed", change::isFinishing);
        // Success updates the phone on the server and in the app but keeps the same token, so the
        // session survives and the settings screen stays open.
        assertEquals(newPhone, demoUser().get("phone").getAsString());
        assertEquals(newPhone, app().getPhone());
        assertEquals(token, app().getToken());
        assertFalse(setting.isFinishing());
    }
}
