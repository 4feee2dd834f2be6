/*
 * Parses a "data" array into WdData entries, each holding an id, user id, name, finished time,
 * amount and avatar URL. getData returns the list Gson built, so it is null when the key is absent
 * and every caller shares the same entries.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashWdResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<WdData> data;

    public ArrayList<WdData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CashWdResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Name, finished time, amount and avatar URL can be overwritten through setters, while id and
     * userId stay as parsed. id has no getter and shows only in toString. finished_ts is a long
     * and amount a float, so both default to 0 when missing.
     */
    public static class WdData implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("finished_ts")
        private long finishedTs;
        @SerializedName("amount")
        private float amount;
        @SerializedName("avatar_url")
        private String avatarUrl;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getFinishedTs() {
            return finishedTs;
        }

        public void setFinishedTs(long finishedTs) {
            this.finishedTs = finishedTs;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    ", finishedTs=" + finishedTs +
                    ", amount=" + amount +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }
}
