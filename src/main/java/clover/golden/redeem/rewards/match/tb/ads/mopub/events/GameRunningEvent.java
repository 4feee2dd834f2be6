package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Posted when a knife game round starts.
 */
public class GameRunningEvent {
}
