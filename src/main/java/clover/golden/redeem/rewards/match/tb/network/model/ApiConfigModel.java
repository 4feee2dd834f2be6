/*
 * Wraps the single reward_shield integer parsed by Gson, read-only through its getter and 0 when
 * the key is missing.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiConfigModel implements Serializable {
    @SerializedName("reward_shield")
    private int rewardShield;

    public int getRewardShield() {
        return rewardShield;
    }

    @Override
    public String toString() {
        return "ApiConfigModel{" +
                "rewardShield=" + rewardShield +
                '}';
    }
}
