/*
 * Outcome hooks that loginToServer calls on its optional callback after the server replies or the
 * request fails.
 */
package clover.golden.redeem.rewards.match.tb.ui.login;

public interface LoginCallback {
    void onLoginSuccess();

    void onLoginCancelled();

    void onLoginError();

    void onNewUserRegistered();
}
