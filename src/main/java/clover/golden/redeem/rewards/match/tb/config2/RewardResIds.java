/*
 * Holds three static int arrays of five entries each, read in parallel by one index. The arrays
 * are public and not final, so any caller can change or replace them.
 */
package clover.golden.redeem.rewards.match.tb.config2;

public class RewardResIds {

    public static int[] iconIds = new int[]{
            2131755182,
            2131755170,
            2131755162,
            2131755190,
            2131755167
    };

    public static int[] labelIds = new int[]{
            2131755157,
            2131755154,
            2131755152,
            2131755161,
            2131755153
    };

    public static int[] colorIds = new int[]{
            2131624160,
            2131624156,
            2131624154,
            2131624165,
            2131624151
    };

}
