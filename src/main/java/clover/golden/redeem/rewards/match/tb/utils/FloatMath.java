/*
 * Sums floats and rounds a float half-up to two decimals.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloatMath {

    public static float sum(float... floats) {
        float sum = 0;
        for (float f :
                floats) {
            sum += f;
        }
        return sum;
    }

    public static float roundToTwoDecimals(float f) {
        // BigDecimal takes the float's exact binary value, so 1.005f, stored just below 1.005,
        // rounds to 1.0.
        BigDecimal bd = new BigDecimal(f);
        return bd.setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
