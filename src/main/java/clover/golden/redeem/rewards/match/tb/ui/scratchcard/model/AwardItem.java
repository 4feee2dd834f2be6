/*
 * Holds a numeric award value tagged with an int type code, plus a flag that toString reports. The
 * value can be replaced after construction.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.model;

import java.io.Serializable;

public class AwardItem implements Serializable {

    private int type;
    private float awradValue;

    private boolean isReal;

    public AwardItem(int type, float awradValue) {
        this.type = type;
        this.awradValue = awradValue;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns awradValue under the name getValue; setValue writes the same field.
     */
    public float getValue() {
        return awradValue;
    }

    public void setValue(float value) {
        awradValue = value;
    }

    @Override
    public String toString() {
        return "Award{" +
                "type=" + type +
                ", awradValue=" + awradValue +
                 ", isReal=" + isReal +
                '}';
    }
}
