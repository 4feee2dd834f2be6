/*
 * Marker event QuizStartView posts when its start button is tapped.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.event;

public class QuizStartEvent {
    public QuizStartEvent() {
    }
}
