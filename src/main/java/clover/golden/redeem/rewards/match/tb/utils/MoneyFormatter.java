/*
 * Turns numbers into money display strings: grouped integers, amounts with only as many decimals
 * as needed, a five-character dollar string, and half-up rounding to two decimals.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class MoneyFormatter {

    public static String formatThousands(int num) {
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(num);
    }

    public static String formatPrice(float price) {
        return "$ " + formatAmount(price);
    }

    public static String formatAmount(float amount) {
        float roundedPrice = (float) MathUtils.round(amount, 3);
        // After rounding to three places, a whole value prints with no decimals; otherwise the
        // last nonzero place picks 3, 2 or 1 decimals. For 1.25, the 1250 thousandths end in 0 and
        // the 125 hundredths end in 5, giving "1.25"; 2.5 gives "2.5".
        if ((int) roundedPrice == roundedPrice) {
            return "" + (int) roundedPrice;
        } else {
            int thousandths = (int) (1000 * roundedPrice);
            if (thousandths % 10 > 0) {
                return "" + String.format(Locale.ENGLISH, "%.3f", roundedPrice);
            } else {
                int hundredths = (int) (100 * roundedPrice);
                if (hundredths % 10 > 0) {
                    return "" + String.format(Locale.ENGLISH, "%.2f", roundedPrice);
                } else {
                    return "" + String.format(Locale.ENGLISH, "%.1f", roundedPrice);
                }
            }
        }
    }

    public static String formatFixedWidth(float amount) {
        // Pads with zeros or cuts to exactly five characters: 1.5 gives "$1.50", 12.345 gives
        // "$12.3".
        StringBuilder s = new StringBuilder("$" + amount);
        int len = s.length();
        if (len < 5) {
            for (int i = 0; i < 5 - len; i++) {
                s.append("0");
            }
        } else if (len > 5) {
            return s.substring(0, 5);
        }
        return s.toString();
    }

    public static float roundToTwoDecimals(float amount) {
        // Zero and negative amounts come back unrounded; positive ones go through the exact binary
        // value of the float before rounding, so 1.234 becomes 1.23.
        if (amount <= 0) {
            return amount;
        }
        BigDecimal bd = new BigDecimal(amount);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }
}
