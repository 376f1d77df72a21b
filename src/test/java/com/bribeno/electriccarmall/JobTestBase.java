package com.bribeno.electriccarmall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.ui.activity.product.ConfirmOrderActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.rallera.cplibrary.util.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.MallServer;

/**
 * Starts the stand-in mall server (fresh state for every test, on one port per JVM, which the app reads once
 * through the mall.server.url setting) and gives the jobs' tests their few common steps.
 * Static state outlives a test in the sandbox, so every test ends by letting its requests land and closing the
 * screens it built (which unregisters them from EventBus): nothing of one test reaches the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    public static final String DEMO_PHONE = "13800000000";
    protected static MallServer server;
    private static int port;
    /** The app's requests run on Schedulers.io(): counted here, so a step can wait until all have answered. */
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-io");
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler io = Schedulers.from(r -> {
        inFlight.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                r.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
    });
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> io);
        // FileProvider keeps the roots it first read (in an earlier test's data folder); each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (server != null) {
            server.stop();
        }
        server = new MallServer(port).start();
        if (port == 0) {
            port = URI.create(server.url()).getPort();
            System.setProperty("mall.server.url", server.url());
        }
    }

    @After
    public void closeScreens() {
        settle();
        ActivityStack.getInstance().finishAllActivity();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        settle();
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
        return screen(cls, intent).get();
    }

    /** A screen set up (created, started, resumed) with its first replies in, closed when the test ends. */
    protected <A extends Activity> ActivityController<A> screen(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        c.setup();
        settle();
        return c;
    }

    /** Runs the main looper until no request of the app is in flight and every reply has been handled. */
    protected void settle() {
        waitFor("the app's requests", () -> {
            if (inFlight.get() > 0) {
                return false;
            }
            idle();
            return inFlight.get() == 0;
        });
    }

    /**
     * Runs the main looper until the condition holds: server replies reach the screens there. start and click
     * already wait for the replies of the requests they cause (settle), like an idling resource.
     */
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
        settle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Product page → 立即购买 → first SKU → confirm-order screen with its one store row. */
    protected ConfirmOrderActivity buyNow(String productId, String title) {
        ProductDetailActivity detail = start(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("productId", productId));
        waitFor("the product", () -> text(root(detail), R.id.tv_product_title).equals(title));
        click(detail.findViewById(R.id.tv_product_goBuy));
        Dialog sku = ShadowDialog.getLatestDialog();
        click(((ViewGroup) sku.findViewById(R.id.fbl)).getChildAt(0));
        click(sku.findViewById(R.id.btn_sure));
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, nextStarted());
        waitFor("the store row", () -> rows(root(confirm), R.id.tv_shop).size() == 1);
        return confirm;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows (direct children of a shown RecyclerView) under root that hold the view id. */
    protected static List<View> rows(View root, int id) {
        List<View> l = new ArrayList<>();
        collect(root, id, l);
        return l;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(id) != null) {
                    out.add(list.getChildAt(i));
                }
            }
        } else if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The first view under v showing exactly this text, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lays v out 1080 px wide, as tall as it wants up to 4000 px. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The shown view under root whose text is s (lists laid out first), or null. */
    protected static View find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof RecyclerView) {
            layout(root);
        }
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the dialog's entry labelled so (the clickable view holding that text). */
    protected void tap(Dialog d, String label) {
        View v = findText(d.getWindow().getDecorView(), label);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row the stand-in server added last to a table. */
    protected static JsonObject last(String table) {
        return server.data().getAsJsonArray(table).get(server.data().getAsJsonArray(table).size() - 1).getAsJsonObject();
    }
}
