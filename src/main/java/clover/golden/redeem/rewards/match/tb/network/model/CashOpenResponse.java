/*
 * Parses one amount, ct_id and status plus a "data" array of CashOpenData entries, each naming a
 * user by id, name and avatar URL with an amount and a create time. The top-level values are
 * read-only, while every entry field except userId has a setter, so entries can be adjusted after
 * parsing. getData hands out the list Gson built, so edits to it or its entries are seen by anyone
 * else holding this response.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashOpenResponse extends BaseResponse {
    @SerializedName("money")
    private float money;
    @SerializedName("ct_id")
    private int ctId;
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private ArrayList<CashOpenData> data;

    public float getMoney() {
        return money;
    }

    public int getCtId() {
        return ctId;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<CashOpenData> getData() {
        return data;
    }

    /**
     * Gson fills these entries field by field, so a missing key leaves money and createTs at 0 and
     * the strings null. userId has no setter and takes its value only from parsing.
     */
    public static class CashOpenData implements Serializable {
        @SerializedName("money")
        private float money;
        @SerializedName("avatar_url")
        private String avatar_url;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("create_ts")
        private long createTs;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }

        public void setAvatarUrl(String avatarUrl) {
            avatar_url = avatarUrl;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTs() {
            return createTs;
        }

        public void setCreateTs(long createTs) {
            this.createTs = createTs;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "money=" + money +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", userId=" + userId +
                    ", name='" + name + '\'' +
                    ", createTs=" + createTs +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CashOpenResponse{" +
                "money=" + money +
                ", ctId=" + ctId +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
