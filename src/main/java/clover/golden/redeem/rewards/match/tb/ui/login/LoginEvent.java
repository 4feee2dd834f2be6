/*
 * Message posted on the default EventBus whose type code tells subscribers whether a login
 * succeeded, failed or was cancelled.
 */
package clover.golden.redeem.rewards.match.tb.ui.login;

public class LoginEvent {

    /**
     * 登录事件
     */
    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAILED = 1;
    public static int LOGIN_CANCELLED = 2;
    public static int LOGIN_UNKNOWN = 3;
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
