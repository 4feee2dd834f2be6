package clover.golden.redeem.rewards.match.tb.ui.scratchcard.event;

/**
 * Posted once a card view is ready; hides the page's loading view.
 */
public class LoadingDoneEvent {
}
