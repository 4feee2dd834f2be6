/*
 * Covers three login paths against the local server. A guest login reaches the home page and
 * stores the server user and its cookies. Backing out at the login buttons and relaunching still
 * gets to the home page. A data sync with no session reports only a cancelled login.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.ui.login.LoginCallback;
import clover.golden.redeem.rewards.match.tb.utils.SyncDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2: a guest login through LoginManager2 against the local server, also after leaving at the login buttons; a request without a session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LocalServerTestBase {

    @Test
    public void guestLoginReachesTheHomePageWithTheBalancesHeaderAndStoresTheServerUser() {
        LoadingActivity activity = AppDriver.launchToHome();
        assertTrue(activity.findViewById(R.id.scratch_page_view).isShown());
        assertTrue(activity.findViewById(R.id.bottom_bar).isShown());
        assertTrue(activity.findViewById(R.id.tv_coin).isShown());
        assertTrue(activity.findViewById(R.id.tv_money).isShown());
        // Login type 0 marks a guest login, as against the 1 stored for a Facebook login.
        assertEquals(0, UserStorage.getTempUser().getLoginType());
        assertTrue(UserStorage.getUser().getUserId() > 10000);
        // The non-empty cookies are the session that later server calls send.
        assertFalse(UserStorage.getCookies().isEmpty());
    }

    @Test
    public void leavingAtTheLoginButtonsAndComingBackThenAGuestLoginReachesTheHomePage() {
        ActivityController<LoadingActivity> first = AppDriver.launch();
        // Pressing back at the login buttons, before any login, is the case under test.
        first.get().onBackPressed();
        AppDriver.run(2);
        // The first activity is fully destroyed before a fresh launch, so the second login starts
        // from a new activity.
        first.pause().stop().destroy();
        LoadingActivity activity = AppDriver.launchToHome();
        assertTrue(activity.findViewById(R.id.scratch_page_view).isShown());
    }

    @Test
    public void syncWithoutASessionIsTakenAsACancelledLogin() {
        // Records every callback in the order it fires, so the check below also catches extra or
        // repeated calls.
        List<String> outcomes = new ArrayList<>();
        SyncDataUtils.syncDataWithCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onLoginCancelled() {
                outcomes.add("cancelled");
            }

            @Override
            public void onLoginError() {
                outcomes.add("error");
            }

            @Override
            public void onNewUserRegistered() {
                outcomes.add("new user");
            }
        });
        // The callback arrives asynchronously, so the driver has to run before the outcomes are
        // read.
        AppDriver.run(2);
        // Exactly one outcome, cancelled, is expected, because no login has stored a session yet.
        assertEquals(Collections.singletonList("cancelled"), outcomes);
    }
}
