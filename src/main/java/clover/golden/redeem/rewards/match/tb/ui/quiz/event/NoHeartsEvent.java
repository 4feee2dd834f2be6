/*
 * Marker event QuizView posts when hearts are still at zero after the continue dialog.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.event;

public class NoHeartsEvent {
    public NoHeartsEvent() {
    }
}
