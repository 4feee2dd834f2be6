/*
 * Callbacks from the panel: the start button was tapped, a draw finished after stopping, or the
 * disabled button was tapped.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel;

/**
 * 游戏状态监听
 */
public interface GameListener {

    void onStart();

    void onFinish();

    /**
     * 按钮不可用时的点击
     */
    void onDisabledClick();
}
