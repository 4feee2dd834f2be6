/*
 * Marker event QuizItemView posts after hiding a wrong option; QuizView then calls loseHeart.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.event;

public class WrongAnswerEvent {
    public WrongAnswerEvent() {
    }
}
