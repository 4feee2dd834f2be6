/*
 * Starts the launcher activity against the local server with settings chosen per test and checks
 * what the splash stage leaves behind. One case covers a shielded, natural user who gets the login
 * buttons, the ad limit and an exit broadcast. The other covers a forced update dialog that keeps
 * showing after its confirm button starts the update link.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1, 7, 8, 36, 37: the launcher activity as the manifest starts it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest extends LocalServerTestBase {

    @Test
    public void splashVerifiesAsAnOrganicUserTakesTheShieldAndShowsTheLoginButtons() {
        // A rewardShield of 1 is what makes AppPreferences report the server as shielded further
        // down.
        server.settings.rewardShield = 1;
        LoadingActivity activity = AppDriver.launch().get();
        assertTrue(activity.findViewById(R.id.btn_guest).isShown());
        assertTrue(activity.findViewById(R.id.btn_facebook).isShown());
        // The progress view is hidden once verification has finished and the login buttons have
        // taken its place.
        assertFalse(activity.findViewById(R.id.progress).isShown());
        assertTrue(PrefsHelper.isUserNat(activity));
        assertTrue(AppPreferences.isServerShielded());
        // The interstitial limit stored in AdPrefs is copied from the server's interCountLimit.
        assertEquals(server.settings.interCountLimit, AdPrefs.getAdCountLimit());
        Intent exit = null;
        // Scans every broadcast sent so far and keeps the last one with the exit action, so if
        // several were sent the latest one is checked.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            exit = "com.android.money.ACTION_EXIT_APP".equals(sent.getAction()) ? sent : exit;
        }
        assertEquals(activity.getPackageName(), exit.getStringExtra("package_name"));
    }

    @Test
    public void newerVersionOnTheServerPromptsAnUpdateAndAForcedOneStaysAfterConfirm() {
        // With the shield off and a forceVersion set, the update dialog is shown in place of the
        // login buttons.
        server.settings.rewardShield = 0;
        server.settings.forceVersion = 12;
        server.settings.updatePath = "https://update.example/app";
        server.settings.updateContent = "New cards";
        LoadingActivity activity = AppDriver.launch().get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("New cards", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
        // A forced update has its cancel button hidden, so the dialog cannot be dismissed.
        assertFalse(update.findViewById(R.id.update_cancel).isShown());
        update.findViewById(R.id.update_done).performClick();
        AppDriver.run(1);
        // Confirming starts an activity whose data is the server's update path.
        assertEquals(Uri.parse("https://update.example/app"), shadowOf(activity).getNextStartedActivity().getData());
        // The dialog is still showing after confirm, so a forced update keeps blocking the app.
        assertTrue(update.isShowing());
        assertFalse(AppPreferences.isServerShielded());
    }
}
