/*
 * A single no-argument callback, which BaseDialogFragment holds as its closeListener.
 */
package clover.golden.redeem.rewards.match.tb.base;

public interface DismissCallback {
	void onFinished();
}
