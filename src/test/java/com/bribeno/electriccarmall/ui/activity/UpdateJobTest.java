/*
 * Tests the app-update check against the server's "version" record, which holds a latest and a
 * minimum version. At MainActivity start the check is silent when the app is current. Below the
 * minimum it shows a dialog with no cancel button that back can't dismiss, and confirming opens
 * the download page in a browser and finishes the activity. From the personal tab a current app
 * gets a toast, while a newer optional version gets a dialog that can be cancelled or confirmed.
 */
package com.bribeno.electriccarmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The update check, silent at start and by hand from the personal tab, against the server's versions. */
public class UpdateJobTest extends JobTestBase {

    /**
     * Returns the newest dialog only while it is showing and has the content view, otherwise null,
     * so waits can poll it.
     */
    private Dialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.cp_tv_content) != null ? d : null;
    }

    /**
     * Changes the server's version record in place, and the next check reads these values.
     */
    private void serverVersions(String latest, String min) {
        server.data().getAsJsonObject("version").addProperty("latest", latest);
        server.data().getAsJsonObject("version").addProperty("min", min);
    }

    private void assertBrowserOpensTheDownload(Intent browser) {
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "pages/app/download", browser.getDataString());
    }

    @Test
    public void startCheckIsSilentWhenCurrentAndForcesAnUpdateBelowTheMinimum() {
        MainActivity current = start(MainActivity.class);
        waitFor("the home page", () -> text(current, R.id.et_location).length() > 0);
        assertNull(updateDialog());
        assertNull(nextStarted());

        // These values make the next start check force an update, as the assertions below show.
        serverVersions("1.2", "1.1");
        MainActivity old = start(MainActivity.class);
        waitFor("the forced update", () -> updateDialog() != null);
        Dialog forced = updateDialog();
        assertTrue(((android.widget.TextView) forced.findViewById(R.id.cp_tv_content)).getText().toString().contains("新增以旧换新商家竞价"));
        // With no left button the update can't be declined.
        assertEquals(View.GONE, forced.findViewById(R.id.cp_tv_left).getVisibility());
        // Back leaves a forced dialog showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        tap(forced, "确定");
        assertBrowserOpensTheDownload(nextStarted());
        assertTrue(old.isFinishing());
    }

    @Test
    public void manualCheckSaysCurrentOrOffersTheNewerVersion() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_person)).setChecked(true);
        idle();
        PersonFragment person = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            person = f instanceof PersonFragment ? (PersonFragment) f : person;
        }
        View check = person.getView().findViewById(R.id.ll_version_update);
        click(check);
        waitFor("the answer", () -> "当前已是最新版本".equals(lastToast()));

        // With minimum 1.0 and latest 1.1 the update is optional, so the dialog offers cancel.
        serverVersions("1.1", "1.0");
        click(check);
        waitFor("the optional update", () -> updateDialog() != null);
        tap(updateDialog(), "取消");
        assertNull(updateDialog());
        assertNull(nextStarted());
        // Cancelling starts nothing and keeps the home page open, unlike the confirm below.
        assertFalse(main.isFinishing());
        click(check);
        waitFor("the optional update again", () -> updateDialog() != null);
        tap(updateDialog(), "确定");
        assertBrowserOpensTheDownload(nextStarted());
        assertTrue(main.isFinishing());
    }
}
