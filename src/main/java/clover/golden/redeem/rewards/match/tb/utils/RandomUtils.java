/*
 * Random helpers backed by one shared java.util.Random instance.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import java.text.DecimalFormat;
import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    public static int nextInt(int range) {
        return random.nextInt(range);
    }

    public static boolean hitPercent(int percent) {
        float value = RandomUtils.nextInt(100);
        Logger2.logErrorMessage("RandomUtils", "value: " + percent + " random: " + value + " percent: " + percent);
        // value is 0 to 99, so percent 30 succeeds on 30 of 100 outcomes; 0 or less never does.
        return percent > 0 && value < percent;
    }

    public static int nextIntInRange(int min, int max) {
        // Gives min up to max minus one; max must exceed min, or Random.nextInt throws.
        return random.nextInt(max - min) + min;
    }

    public static String nextFloatAsString(float min, float max) {
        double result = random.nextDouble() * (max - min) + min;
        // Formats with two decimals in the default locale, so 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(result);
    }

    public static long nextLongInRange(long min, long max) {
        return (long) (random.nextDouble() * (max - min)) + min;
    }
}
