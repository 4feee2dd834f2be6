/*
 * Holds three public mutable fields, set by the constructor: a start timestamp, a reward value and
 * a doubling flag.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import java.io.Serializable;

public class DailyRewardState implements Serializable{

    public long dailyStartTime;
    public int rewardValue;
    public boolean doubleReward;

    public DailyRewardState(long dailyStartTime, int rewardValue, boolean doubleReward) {
        this.dailyStartTime = dailyStartTime;
        this.rewardValue = rewardValue;
        this.doubleReward = doubleReward;
    }
}
