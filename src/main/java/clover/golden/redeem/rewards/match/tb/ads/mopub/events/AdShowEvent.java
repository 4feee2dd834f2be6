package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

/**
 * Asks the main screen to show an interstitial.
 */
public class AdShowEvent {
}
