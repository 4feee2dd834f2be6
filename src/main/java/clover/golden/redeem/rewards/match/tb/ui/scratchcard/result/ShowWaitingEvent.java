/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.result;

public class ShowWaitingEvent {}
