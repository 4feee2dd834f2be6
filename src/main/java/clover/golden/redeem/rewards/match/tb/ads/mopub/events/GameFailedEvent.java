package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Posted when a thrown knife misses.
 */
public class GameFailedEvent {
}
