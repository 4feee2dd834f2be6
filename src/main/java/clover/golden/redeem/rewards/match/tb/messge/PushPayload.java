/*
 * Parsed push content; Gson fills the private type field reflectively.
 */
package clover.golden.redeem.rewards.match.tb.messge;

public class PushPayload {
    private int type;

    public int getType() {
        return type;
    }
}
