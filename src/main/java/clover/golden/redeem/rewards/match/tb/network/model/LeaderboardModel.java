/*
 * Holds one entry with an avatar URL, user id, name and integer value, filled by Gson from the
 * matching keys and exposed only through getters, so entries stay as parsed. A missing key gives 0
 * for the numbers and null for the strings, so code that shows a name or avatar may receive null.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Leaderboard model
 */
public class LeaderboardModel implements Serializable {
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "LeaderboardModel{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
