package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Posted when an interstitial is loaded again.
 */
public class AdReloadEvent {
}
