package clover.golden.redeem.rewards.match.tb.ads.mopub.event;

/**
 * Posted when the money result dialog closes; it carries no state.
 */
public class DollarEvent {
}
