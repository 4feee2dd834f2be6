/*
 * Marker event QuizItemView posts after a correct answer; QuizView then moves to the next page.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.event;

public class CorrectAnswerEvent {
    public CorrectAnswerEvent() {
    }
}
