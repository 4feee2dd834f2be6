/*
 * Callbacks for a selected item, a completed task, a claimed reward and earned cash.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

public interface RewardCallback {
    void onItemSelected(int itemId);

    void onTaskCompleted(int taskId, String type);

    void onRewardClaimed(int rewardId, String type);

    void onCashEarned(float dollarReward, String getType);
}
