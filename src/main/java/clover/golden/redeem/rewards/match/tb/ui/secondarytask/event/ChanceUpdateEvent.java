/*
 * Empty marker event; TaskView refreshes its chance count whenever it receives one.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.event;

public class ChanceUpdateEvent {
}
