/*
 * Drives the app from its launcher screen to a filled home page under Robolectric and records what
 * that page shows. The server and the counted io scheduler come from JobTestBase's @Before, which
 * runs before start(). The launcher is resolved from the package manager and built, the main
 * looper's clock is advanced so the splash can start its successor, and MainActivity is then built
 * from the intent the splash issued. waitFor keeps running the looper until server replies fill
 * the page; the view tree is then laid out again, its texts printed and drawn into a PNG.
 */
package com.bribeno.electriccarmall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeno.electriccarmall.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in mall server on 127.0.0.1, launches the app from its
 * manifest's launcher (SplashActivity, as on a later launch), goes on to MainActivity as the splash does,
 * prints what the screen shows and saves a screenshot as target/start.png. Not a test: surefire runs it only
 * when asked with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends JobTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Mall server (stand-in) at " + server.url());
        // commit() writes synchronously, so the flag is stored before the launcher activity is
        // created.
        app().getSharedPreferences("sp_firstenter", 0).edit().putBoolean("is_first_enter", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match; if no launcher activity resolves, get(0) throws
        // IndexOutOfBoundsException.
        String launcher = found.get(0).activityInfo.name;
        System.out.println("Launcher: " + launcher);
        launch.setClassName(app(), launcher);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // idleFor moves the paused looper's clock one second ahead, running only the posts due
        // within it; anything scheduled later leaves nextStarted() null and fails the assertion
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStarted();
        assertTrue("the splash goes on to MainActivity", next != null && splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("the home page's stores and recommended product", () -> {
            RecyclerView stores = main.findViewById(R.id.recyclerView);
            TextView product = main.findViewById(R.id.tv_home_title);
            // Passes once the stores adapter has at least 4 items and the product title is
            // non-empty.
            return stores != null && stores.getAdapter() != null && stores.getAdapter().getItemCount() > 3
                    && product != null && product.getText().length() > 0;
        });
        View root = main.getWindow().getDecorView();
        // The qualifiers give 720 × 1280 px (360 and 640 dp at xhdpi's factor 2); measuring
        // EXACTLY at the window's size brings layout up to date before printing and drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(root, "  ");
        // ARGB_8888 uses 4 bytes per pixel: 720 × 1280 × 4 = 3,686,400 bytes.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            // PNG is lossless, so Android ignores the quality argument.
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first, so texts come out in tree order; a hidden or gone view skips its whole subtree,
     * and indent never grows, so output stays flat.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
