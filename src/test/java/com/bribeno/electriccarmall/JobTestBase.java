package com.bribeno.electriccarmall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.model.LoginBean;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MallServer;

/**
 * Starts the stand-in mall server (fresh state for every test, on one port per JVM, which the app reads once
 * through the mall.server.url setting) and gives the jobs' tests their few common steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    public static final String DEMO_PHONE = "13800000000";
    protected static MallServer server;
    private static int port;

    @Before
    public void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new MallServer(port).start();
        if (port == 0) {
            port = URI.create(server.url()).getPort();
            System.setProperty("mall.server.url", server.url());
        }
    }

    protected BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs the demo user in through the server's SMS-code routes and keeps the session as LoginActivity does. */
    protected void loginDemo() throws Exception {
        call("GET", "app/custom/user-login/sendShort?mobile=" + DEMO_PHONE, null);
        String body = call("POST", "app/custom/user-login/phoneLogin",
                "mobile=" + DEMO_PHONE + "&code=" + server.lastSmsCode(DEMO_PHONE) + "&registrationId=");
        app().saveLoginInfo(new Gson().fromJson(body, LoginBean.class));
    }

    /** One raw request to the server, as a second client would make it (to set up or look at server state). */
    protected String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <A extends Activity> A start(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Runs the main looper until the condition holds: server replies reach the screens there. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View v) {
        assertTrue(v + " is clickable", v.performClick());
        idle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
