/*
 * Parses a list response whose "data" array becomes InviteeData entries, one per JSON object,
 * together with BaseResponse's code, msg and count. getData returns the list Gson built rather
 * than a copy, so changes to it show in this response. The list is null when the key is absent and
 * empty when the array is empty.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashInviteeListResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<InviteeData> data;

    public ArrayList<InviteeData> getData() {
        return data;
    }

    /**
     * One invitee entry with user id, name, money, the st value, avatar URL and create_ts as
     * parsed; every field can be overwritten through a setter. create_ts can be set but no getter
     * returns it, so outside the class it shows only in toString output. Missing keys leave the
     * numbers at 0 and the strings null.
     */
    public static class InviteeData implements Serializable {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("money")
        private float money;
        @SerializedName("st")
        private int st;
        @SerializedName("avatar_url")
        private String avatar_url;
        @SerializedName("create_ts")
        private long create_ts;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }

        public void setAvatarUrl(String avatarUrl) {
            avatar_url = avatarUrl;
        }

        public void setCreateTs(long createTs) {
            create_ts = createTs;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", money=" + money +
                    ", st=" + st +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", create_ts=" + create_ts +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CashInviteeResponse{" +
                "data=" + data +
                '}';
    }
}
