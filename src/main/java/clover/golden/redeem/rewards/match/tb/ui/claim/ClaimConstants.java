/*
 * Two parallel six-entry int tables, amounts and points, matched by index.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

public interface ClaimConstants {
    int[] amounts = new int[]{1250, 1500, 2000, 3000, 4000, 5000};

    int[] points = new int[]{10, 20, 30, 40, 50, 60};
}
