package clover.golden.redeem.rewards.match.tb.ui.scratchcard.event;

/**
 * Posted when the no-network dialog closes; the top card is finished without a reward.
 */
public class ScratchFinishedEvent {
}
