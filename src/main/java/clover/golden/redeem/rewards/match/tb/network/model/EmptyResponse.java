/*
 * Adds nothing to BaseResponse, so parsing keeps only code, msg and count.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

public class EmptyResponse extends BaseResponse {
}
