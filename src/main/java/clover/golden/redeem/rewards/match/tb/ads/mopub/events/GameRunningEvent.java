package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Posted when a knife game starts or resumes after a revive.
 */
public class GameRunningEvent {
}
