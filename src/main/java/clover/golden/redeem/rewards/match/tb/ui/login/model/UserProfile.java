/*
 * Holds the identity a login provider collects and LoginManager2 sends to the server; providers
 * fill it and save it with UserStorage.saveTempUser, and loginToServer reads it back.
 */
package clover.golden.redeem.rewards.match.tb.ui.login.model;

import java.io.Serializable;

public class UserProfile implements Serializable {


    private long userId;

    private String thirdId;
    /**
     * 0 for guest, 1 for Facebook and 2 for Google, as the providers set it; LoginManager2.init
     * picks the provider from this value.
     */
    private int loginType;
    private String token;
    private String tokenForBusiness;
    private String displayName;
    private String avatarUrl;

    public UserProfile(int loginType) {
        setLoginType(loginType);
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenForBusiness() {
        return tokenForBusiness;
    }

    public void setTokenForBusiness(String tokenForBusiness) {
        this.tokenForBusiness = tokenForBusiness;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Empties the identity strings to "" but keeps loginType, so a profile saved after logout
     * still selects the same provider in init.
     */
    public void clear() {
        userId = 0;
        thirdId = "";
        token = "";
        avatarUrl = "";
        displayName = "";
        tokenForBusiness = "";
    }
}
