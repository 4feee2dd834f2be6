/*
 * Opens the settings screen from home through the personal centre and checks what each settings
 * row does. The privacy and terms rows load their configured URLs in the web activity. Feedback
 * starts a mailto intent whose subject begins with the app name. The update check shows the
 * up-to-date toast, and logout finishes settings, clears the stored user and returns to the
 * loading screen with its guest button. The helpers chain clicks through AppDriver.next, which the
 * tests use to obtain the activity of the given class started by the previous click.
 */
package clover.golden.redeem.rewards.match.tb.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;
import clover.golden.redeem.rewards.match.tb.base.common.web.WebViewActivity;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings from the personal centre: web pages, feedback, update check, logout (jobs 32, 10, 11, 9). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends LocalServerTestBase {

    /**
     * Launches to home again on each call, so every test starts from a fresh settings screen.
     */
    private static SettingActivity openSettings() {
        LoadingActivity home = AppDriver.launchToHome();
        home.findViewById(R.id.profile_parent).performClick();
        AppDriver.next(ExchangeCoreActivity.class).findViewById(R.id.rv_setting).performClick();
        return AppDriver.next(SettingActivity.class);
    }

    /**
     * Reports the URL the web view was last told to load, as the shadow records it, so no page has
     * to be fetched.
     */
    private static String pageOpenedBy(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        WebView page = AppDriver.next(WebViewActivity.class).findViewById(R.id.load_webview);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void privacyAndTermsOpenAsWebPages() {
        SettingActivity settings = openSettings();
        // Both rows are clicked on the same settings screen, and each click starts its own web
        // activity that is read separately.
        assertEquals(UrlConfig.privacyPolicyUrl, pageOpenedBy(settings, R.id.tv_privacy_policy));
        assertEquals(UrlConfig.userAgreementUrl, pageOpenedBy(settings, R.id.tv_terms_of_service));
    }

    @Test
    public void feedbackWritesAMail() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_feedback).performClick();
        // The mail intent is only inspected, not built into an activity, since no mail app exists
        // under Robolectric.
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(settings.getString(R.string.app_name)));
    }

    /** The server's latest version is this one. */
    @Test
    public void updateCheckSaysUpToDate() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.cl_update).performClick();
        // The steps give the update check time to get its reply and show the toast before the
        // latest toast is read.
        AppDriver.run(2);
        assertEquals(settings.getString(R.string.settings_item_update_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheLoginButtons() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_logout).performClick();
        // The steps let the logout call finish before checking that settings closed and that the
        // stored user id is back to 0.
        AppDriver.run(2);
        assertTrue(settings.isFinishing());
        assertEquals(0, UserStorage.getUser().getUserId());
        LoadingActivity login = AppDriver.next(LoadingActivity.class);
        // The loading screen needs these further steps before the guest button is shown.
        AppDriver.run(10);
        assertTrue(login.findViewById(R.id.btn_guest).isShown());
    }
}
