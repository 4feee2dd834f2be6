package clover.golden.redeem.rewards.match.tb.ui.goldeneggs;

import java.io.Serializable;

public class GoldenEgg implements Serializable {
    public String value;
    public int type;
    public boolean opened;

    public GoldenEgg(String v, int t) {
        value = v;
        type = t;
    }
}
