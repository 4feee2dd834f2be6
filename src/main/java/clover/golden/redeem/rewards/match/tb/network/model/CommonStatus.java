/*
 * Holds four integers parsed from the slave_coin, slave_down, fb_home and fb_login keys. The two
 * slave values have getters and setters, while fb_home and fb_login are bound to fields named
 * fbFome and promotion and appear only in toString. Missing keys leave each value at 0.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonStatus implements Serializable {
    @SerializedName("slave_coin")
    private int slaveCoin;
    @SerializedName("slave_down")
    private int slaveDown;
    @SerializedName("fb_home")
    private int fbFome;
    @SerializedName("fb_login")
    private int promotion;

    public int getSlaveCoin() {
        return slaveCoin;
    }

    public int getSlaveDown() {
        return slaveDown;
    }

    public void setSlaveCoin(int slaveCoin) {
        this.slaveCoin = slaveCoin;
    }

    public void setSlaveDown(int slaveDown) {
        this.slaveDown = slaveDown;
    }

    @Override
    public String toString() {
        return "CommonStatus{" +
                "slaveCoin=" + slaveCoin +
                ", slaveDown=" + slaveDown +
                ", fbFome=" + fbFome +
                ", promotion=" + promotion +
                '}';
    }
}
