/*
 * Static null and emptiness checks built on two basic checks, isNull and isZero, plus a coin-flip
 * helper.
 */
package clover.golden.redeem.rewards.match.tb.base.common.helper;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmptyCollection(Collection collection) {
        // Null is checked first, so size() is never called on a null collection.
        return isNull(collection) || isZero(collection.size());
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static boolean isEmptyString(String str) {
        // Trimming makes whitespace-only strings count as empty, e.g. "   " returns true.
        return isNull(str) || isZero(str.trim().length());
    }

    public static boolean randomBoolean() {
        // Math.random() lies in [0, 1), so this is true for values above 0.5, about half the time.
        return Math.random() > 0.5;
    }

    public static boolean isZero(int target) {
        return target == 0;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
