package clover.golden.redeem.rewards.match.tb.ads.mopub.event;

/**
 * Posted when a slot result dialog closes without its video reward.
 */
public class NoRewardEvent {
}
