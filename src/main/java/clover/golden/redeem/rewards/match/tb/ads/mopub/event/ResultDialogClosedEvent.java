package clover.golden.redeem.rewards.match.tb.ads.mopub.event;

/**
 * Posted when a reward dialog closes.
 */
public class ResultDialogClosedEvent {
}
