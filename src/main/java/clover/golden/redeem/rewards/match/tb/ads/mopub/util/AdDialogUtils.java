/*
 * Two static helpers: one compares stored coin and money totals with fixed limits, the other shows
 * a NetworkDialog and runs a callback once it is dismissed.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.util;

import android.support.v7.app.AppCompatActivity;

import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

public class AdDialogUtils {
    public static boolean isLowMemory() {
        // True when the coin total exceeds 6,000,000 or the money total exceeds six times the
        // dollar reward multiple; for example, a multiple of 1.5 gives a money limit of 9.0.
        return AppPreferences.getTotalCoinValue() > (int)(6000 * 1000) ||
                AppPreferences.getTotalMoneyValue() > AppPreferences.getDollarRewardMultiple() * 6f;
    }

    public static void showDialog(Runnable runnable, AppCompatActivity activity) {
        NetworkDialog dialog = NetworkDialog.newInstance(activity.getSupportFragmentManager());
        dialog.setDismissListener(dialog1 -> {
            // The runnable may be null, in which case dismissing runs nothing further.
            if (runnable != null) {
                runnable.run();
            }
        });
        dialog.showNow();
    }
}
