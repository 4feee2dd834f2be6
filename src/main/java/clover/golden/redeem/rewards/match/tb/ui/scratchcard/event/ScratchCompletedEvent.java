package clover.golden.redeem.rewards.match.tb.ui.scratchcard.event;

/**
 * Posted when a locked card is skipped; the top card is finished without a reward.
 */
public class ScratchCompletedEvent {
}
