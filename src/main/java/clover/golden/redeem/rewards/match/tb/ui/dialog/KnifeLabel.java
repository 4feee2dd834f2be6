package clover.golden.redeem.rewards.match.tb.ui.dialog;

/**
 * One spin pattern of a knife level: the interpolator name for KnifeUtils.createInterpolator and
 * the angles of the knives already stuck in the target.
 */
public class KnifeLabel {
    public final String label;
    public final float[] values;

    public KnifeLabel(String label, float... values) {
        this.label = label;
        this.values = values;
    }
}
