/*
 * Mutable pair of an int index and a float ratio; the one-argument constructor leaves ratio at the
 * float default 0.0f until setRatio is called.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame;

public class LuckyGameItem {
    private int index;
    private float ratio;

    public LuckyGameItem(int index, float ratio) {
        this.index = index;
        this.ratio = ratio;
    }

    public LuckyGameItem(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


}
