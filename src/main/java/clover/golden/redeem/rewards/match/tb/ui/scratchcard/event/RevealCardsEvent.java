package clover.golden.redeem.rewards.match.tb.ui.scratchcard.event;

/**
 * Posted after a locked-card video; unlocks the next cards.
 */
public class RevealCardsEvent {
}
