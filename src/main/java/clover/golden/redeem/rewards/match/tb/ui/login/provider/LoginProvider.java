/*
 * Contract each login backend implements; LoginManager2 implements it too and forwards every call
 * to the current backend.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.app.Activity;
import android.content.Intent;

public interface LoginProvider {
    boolean isLoggedIn();

    void login(Activity activity);

    void logout();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
