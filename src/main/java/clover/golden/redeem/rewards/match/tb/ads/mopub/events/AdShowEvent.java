/*
 * Empty marker type: it holds no state, so its class alone is the message.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.events;

public class AdShowEvent {
}
