/*
 * Marker event QuizView posts once the reward animation has ended.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.event;

public class RewardShownEvent {
    public RewardShownEvent() {
    }
}
