/*
 * Signs in through Google Sign-In. login launches the sign-in activity, and the result passed to
 * onActivityResult is read into the shared UserProfile, saved as the temp user and sent on with
 * loginWithPlatform. A failed result is reported through LoginManager2.onLoginError.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginProvider implements LoginProvider {

    private Context context;
    private GoogleSignInClient signInClient;

    public GoogleLoginProvider(Context context) {
        this.context = context;

        // The sign-in options are built with the server_client_id string resource.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .a(this.context.getString(R.string.server_client_id))
                .a()
                .b()
                .c();

        signInClient = GoogleSignIn.a(this.context, options);
    }

    @Override
    public boolean isLoggedIn() {
        return GoogleSignIn.a(context) != null;
    }

    @Override
    public void login(Activity activity) {
        // 9002 is the request code the activity result comes back with, though onActivityResult
        // does not check it.
        activity.startActivityForResult(signInClient.a(), 9002);
    }

    @Override
    public void logout() {
        // The session is cleared only after the sign-out task completes, whatever its outcome.
        signInClient.b().addOnCompleteListener((OnCompleteListener<Void>) task -> LoginManager2.getInstance().clearSession());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every forwarded result is read as a sign-in result, whatever its request or result code.
        Task<GoogleSignInAccount> task = GoogleSignIn.a(data);
        handleSignInResult(task);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.a(ApiException.class);
            // A null account does nothing: no event, no error and no statistic.
            if (account != null) {
                UserProfile userProfile = LoginManager2.getInstance().getUserProfile();
                if (userProfile == null) {
                    // Type 2 marks Google; an existing profile is reused, so fields not set here
                    // keep earlier values.
                    userProfile = new UserProfile(2);
                } else {
                    userProfile.setLoginType(2);
                }
                userProfile.setDisplayName(account.e());
                userProfile.setThirdId(account.a());
                userProfile.setToken(account.b());

                Uri avatarUri = account.h();
                // Without a photo, the avatar from an earlier profile remains.
                if (avatarUri != null)
                    userProfile.setAvatarUrl(avatarUri.toString());
                // tokenForBusiness gets the same value as thirdId.
                userProfile.setTokenForBusiness(account.a());

                UserStorage.saveTempUser(userProfile);

                LoginManager2.getInstance().loginWithPlatform(context, "google");
                // loginWithPlatform only starts the asynchronous server login, so this success
                // statistic is sent before the server has answered.
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_google_success");
            }
        } catch (ApiException e) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_google_failed_" + e.toString());
            LoginManager2.getInstance().onLoginError(context, "google", e.toString());
        }
    }
}
