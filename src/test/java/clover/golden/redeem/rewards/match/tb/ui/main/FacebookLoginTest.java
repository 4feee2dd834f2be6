/*
 * Shows that the Facebook login button does nothing until the Facebook app's package is installed.
 * With the package present, the same button leads to the home page. The resulting user is stored
 * with login type 1 and a server-issued id above 10000.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a Facebook login through the sign-in stand-in, only with the Facebook app on the device. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest extends LocalServerTestBase {

    @Test
    public void facebookLoginStartsOnlyWithTheFacebookAppInstalledAndReachesTheHomePage() {
        LoadingActivity activity = AppDriver.launch().get();
        activity.findViewById(R.id.btn_facebook).performClick();
        AppDriver.run(5);
        // Without the Facebook app, the click stores no temporary user, so no login has begun.
        assertNull(UserStorage.getTempUser());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registering the package in Robolectric's package manager is enough for the second click
        // to start the login.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.findViewById(R.id.btn_facebook).performClick();
        AppDriver.run(10);
        // The scratch page is visible only after the login has reached the home page.
        assertTrue(activity.findViewById(R.id.scratch_page_view).isShown());
        assertEquals(1, UserStorage.getTempUser().getLoginType());
        assertTrue(UserStorage.getUser().getUserId() > 10000);
    }
}
