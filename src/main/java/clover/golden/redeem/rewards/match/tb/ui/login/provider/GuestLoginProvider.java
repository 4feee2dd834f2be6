/*
 * Logs in as a guest using only the device id, with no external sign-in: login fills the shared
 * UserProfile and starts the server login at once.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.ui.login.model.UserProfile;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;

public class GuestLoginProvider implements LoginProvider {

    private Context context;

    public GuestLoginProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isLoggedIn() {
        // Always true, so once this provider is set, isProviderReady holds and cookies from
        // responses are kept.
        return true;
    }

    @Override
    public void login(Activity activity) {
        UserProfile userProfile = LoginManager2.getInstance().getUserProfile();
        if (userProfile == null) {
            userProfile = new UserProfile(0);
        } else {
            userProfile.setLoginType(0);
        }
        // Both the third id and tokenForBusiness are the device id, read through the activity and
        // the application context respectively.
        userProfile.setThirdId(DimenUtils.getDeviceId(activity));
        userProfile.setTokenForBusiness(DimenUtils.getDeviceId(MoneyApplication.getAppContext()));

        UserStorage.saveTempUser(userProfile);

        LoginManager2.getInstance().loginWithPlatform(context, "guest");
    }

    @Override
    public void logout() {
        LoginManager2.getInstance().clearSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
