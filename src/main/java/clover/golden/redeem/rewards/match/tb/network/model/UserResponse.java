/*
 * Holds the user record returned by login. Gson fills it from snake_case JSON keys that match the
 * field names exactly, with no @SerializedName mapping. It adds user fields on top of
 * WithRewardResponse. money_today, device_id, coin_today, be_invited_code and login_time have no
 * getter here and show up only in toString.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

public class UserResponse extends WithRewardResponse {
    /**
     * There are no setters, so these fields are filled by Gson through reflection.
     */
    private int status;
    private int user_id;
    private String name;
    private String invite_code;//邀请码
    private String avatar_url;//头像
    private long create_time;//创建时间
    private float money_today;//今日领到(现金券)
    private String device_id;//设备ID
    private int coin_today;//今日领到(金币)
    /**
     * Kept as an int rather than a boolean, and getBeInvited returns the raw number.
     */
    private int be_invited;
    private String be_invited_code;//建立邀请关系的邀请码
    private long login_time;
    private float ratio;
    private int cash_shared;
    public int getStatus(){
        return status;
    }
    public int getUserId(){
        return user_id;
    }
    public String getName(){
        return name;
    }
    public String getInviteCode(){
        return invite_code;
    }
    public String getAvatarUrl(){
        return avatar_url;
    }
    public long getCreateTime(){
        return create_time;
    }
    public float getRatio(){
        return ratio;
    }
    public int getCashShared(){
        return cash_shared;
    }
    public int getBeInvited(){
        return be_invited;
    }

    @Override
    public String toString() {
        // Prints only this class's own fields; inherited WithRewardResponse fields do not appear.
        return "UserResponse{" +
                "status=" + status +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", invite_code='" + invite_code + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", create_time=" + create_time +
                ", money_today=" + money_today +
                ", device_id='" + device_id + '\'' +
                ", coin_today=" + coin_today +
                ", be_invited=" + be_invited +
                ", be_invited_code='" + be_invited_code + '\'' +
                ", login_time=" + login_time +
                ", ratio=" + ratio +
                ", cash_shared=" + cash_shared +
                '}';
    }
}
