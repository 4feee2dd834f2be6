package clover.golden.redeem.rewards.match.tb.ui.scratchcard.event;

/**
 * Posted after the waiting-page video; adds the extra cards.
 */
public class NewCardsEvent {
}
