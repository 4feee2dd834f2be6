package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Posted when a knife game round is lost.
 */
public class GameFailedEvent {
}
