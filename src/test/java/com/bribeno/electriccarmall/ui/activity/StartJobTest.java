/*
 * Checks SplashActivity and MainActivity at start. With notifications off, the splash first asks
 * to enable them; declining shows the guide on a first launch, and its login button opens
 * LoginActivity and finishes the splash. A second launch shows the splash image and starts
 * MainActivity only after a second of looper time. MainActivity opens on the home fragment, the
 * classify tab shows its fragment, and the cart tab sends a logged-out user to login.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.fragment.ClassifyFragment;
import com.bribeno.electriccarmall.ui.fragment.HomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First launch shows the guide, a later one the splash and then the home page; the tabs switch. */
public class StartJobTest extends JobTestBase {

    @Test
    public void firstLaunchShowsGuideWhoseButtonsOpenMainOrLogin() {
        // Turning notifications off through the shadow makes the splash show its prompt to enable
        // them.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SplashActivity splash = start(SplashActivity.class);
        Dialog ask = ShadowDialog.getLatestDialog();             // notifications are off: asked to turn them on
        assertTrue(ask.isShowing() && findText(ask.getWindow().getDecorView(), "确定") != null);
        tap(ask, "取消");
        assertEquals(View.VISIBLE, splash.findViewById(R.id.guide_vp).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.enter_main).getVisibility());

        click(splash.findViewById(R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // After the first launch this one takes the splash path instead of the guide.
        SplashActivity again = start(SplashActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.activity_splash_image).getVisibility());
        // Nothing starts before the delay; idling one second then starts MainActivity.
        assertEquals(null, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragmentsAndCartAsksForLogin() {
        MainActivity main = start(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertFalse(app().isBackground());

        ((RadioButton) main.findViewById(R.id.foot_classify)).setChecked(true);
        idle();
        // Any visible ClassifyFragment counts, so the order of the fragment list doesn't matter.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassifyFragment && f.isVisible()));

        ((RadioButton) main.findViewById(R.id.foot_shopcar)).setChecked(true);
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
