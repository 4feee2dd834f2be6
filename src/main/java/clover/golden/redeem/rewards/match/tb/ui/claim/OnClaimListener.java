/*
 * Callback that receives the coin amount the claim dialog reports on dismiss.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

public interface OnClaimListener {

    void onClaim(int value);
}
