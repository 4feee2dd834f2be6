/*
 * Contract for a board cell that turns its highlight on or off; the panel moves focus by calling
 * it on consecutive cells.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel;

public interface Focusable {

    /**
     * @param focus 得到/失去焦点
     */
    void setFocus(boolean focus);
}
