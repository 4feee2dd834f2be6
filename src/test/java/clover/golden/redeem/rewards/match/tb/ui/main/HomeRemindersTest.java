/*
 * Uses the local server to show two home-page reminders that come from another user's actions. A
 * guest logs in and the cash campaign is opened. A second client then posts the guest's invite
 * code over raw HTTP. On the next resume a cash notification appears, and on a fresh launch a
 * dialog's action credits the share-code reward.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.utils.AesUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the home page's cash notice and share-code reward, from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemindersTest extends LocalServerTestBase {

    /** A friend on another phone logs in and enters the invite code. */
    private static void friendEntersInviteCode(String inviteCode) throws Exception {
        // Holds the session cookie from the first call, so that the second call is made as the
        // same friend.
        String cookie = null;
        // The two calls must run in this order: a guest login under its own openid, then the
        // invite-code entry that needs that login's session.
        for (String[] call : new String[][] {{"/lw/auth", "{\"platform\":\"guest\",\"openid\":\"friend\"}"},
                {"/lw/share/cash/invitee", "{\"invite_code\":\"" + inviteCode + "\"}"}}) {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + call[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = connection.getOutputStream()) {
                // The request body is the JSON encrypted by AesUtils with the given key string and
                // sent as UTF-8 bytes.
                out.write(AesUtils.encrypt("REPLACE_WITH_KEY", call[1]).getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request. The cookie is taken only from a 200 answer while
            // none is held yet, keeping the name=value part before the first ';'. A later
            // Set-Cookie therefore never replaces it, and a failed login leaves the invite call
            // without a cookie.
            cookie = connection.getResponseCode() == 200 && cookie == null
                    ? connection.getHeaderField("Set-Cookie").split(";")[0] : cookie;
        }
    }

    /**
     * Returns the first dialog that is still showing and contains the given view, or null if there
     * is none.
     */
    private static Dialog shownWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void friendJoiningTheCampaignShowsTheCashNoticeAndItsShareCodeRewardsOnTheNextStart() throws Exception {
        ActivityController<LoadingActivity> controller = AppDriver.launch();
        controller.get().findViewById(R.id.btn_guest).performClick();
        AppDriver.run(10);
        // Blocking on getCashOpen makes sure the server has handled that call before the friend
        // posts the code.
        ServiceFactory.getServerService().getCashOpen().blockingFirst();
        friendEntersInviteCode(UserStorage.getUser().getInviteCode());

        // Restarting and resuming the same activity is what makes the home page read the new
        // server state.
        controller.pause().stop().restart().resume();
        AppDriver.run(3);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first notification posted is checked.
        Notification cashNotice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Friends added $0.1 to your cash", cashNotice.extras.getString(Notification.EXTRA_TEXT));

        controller.pause().stop().destroy();
        // Clearing the shown dialogs means shownWith only finds dialogs from the next launch.
        ShadowDialog.reset();
        AppDriver.launch();
        // The dialog holding tv_content is the reward prompt, and its action button claims the
        // reward.
        shownWith(R.id.tv_content).findViewById(R.id.action).performClick();
        AppDriver.run(5);
        // The balance is compared as a float with a 0.001 tolerance.
        assertEquals(0.5f, AppPreferences.getCurrentMoneyValue(), 0.001f);
    }
}
