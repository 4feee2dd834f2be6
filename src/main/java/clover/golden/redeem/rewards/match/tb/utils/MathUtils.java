package clover.golden.redeem.rewards.match.tb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * Rounds half up to the given number of decimals: round(1.2345, 3) gives 1.235. The value goes
     * through its shortest decimal string, so binary noise does not decide the last digit.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTo(double value, int scale) {
        return round(value, scale);
    }
}
