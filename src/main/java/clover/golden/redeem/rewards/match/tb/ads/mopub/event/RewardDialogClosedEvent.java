package clover.golden.redeem.rewards.match.tb.ads.mopub.event;

/**
 * Posted when the claw game's result dialog closes.
 */
public class RewardDialogClosedEvent {
}
