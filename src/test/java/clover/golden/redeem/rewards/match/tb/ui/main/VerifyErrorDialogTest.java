/*
 * Makes the splash verification fail and checks the error dialog it leaves. With the server
 * stopped, the dialog's button offers feedback by mail. With no active network, it offers a retry,
 * which reaches the login buttons once the network and the server are back.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: verification that cannot reach the server ends in the verify-error dialog. */
@RunWith(RobolectricTestRunner.class)
public class VerifyErrorDialogTest extends LocalServerTestBase {

    /**
     * Takes the latest dialog and requires it to be showing, so a dismissed dialog fails the test
     * here.
     */
    private static Dialog errorDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The button label is read from btn_ok, while clicks go to the action view.
     */
    private static String button(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString();
    }

    @Test
    public void serverStoppedEndsInTheErrorDialogWhoseButtonMailsFeedback() {
        server.stop();
        LoadingActivity activity = AppDriver.launch().get();
        Dialog dialog = errorDialog();
        assertEquals("Feedback", button(dialog));
        dialog.findViewById(R.id.action).performClick();
        // The feedback button starts a SENDTO intent whose data is a mailto URI.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    @Test
    public void offlineErrorRetriesOnceTheServerIsBack() throws Exception {
        // The greedy pattern strips everything up to the last colon, so a URL ending in ":8080"
        // leaves "8080". The new server is started on this port because the app keeps using the
        // original address.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared, so the same object can be restored for
        // the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadingActivity activity = AppDriver.launch().get();
        Dialog dialog = errorDialog();
        // With no active network, the dialog offers Retry in place of Feedback.
        assertEquals("Retry", button(dialog));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The new server is assigned back to the field, so later uses of server reach the running
        // instance.
        server = new LocalServer().start(port);
        dialog.findViewById(R.id.action).performClick();
        AppDriver.run(10);
        // The retry has finished verification when the guest login button is shown.
        assertTrue(activity.findViewById(R.id.btn_guest).isShown());
    }
}
