package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.app.Activity;
import android.content.Intent;

/**
 * There is one provider per platform. LoginManager2 forwards these calls to the current one.
 */
public interface LoginProvider {
    boolean isLoggedIn();

    void login2(Activity activity);

    void logout2();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
