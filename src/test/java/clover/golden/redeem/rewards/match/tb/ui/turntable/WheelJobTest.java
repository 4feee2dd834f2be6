/*
 * Drives the wheel from home. The test accepts the first gift dialog, opens the wheel through the
 * gift entry, spins once for free, and checks that the free count drops to 2 while coins stay
 * unchanged. It then reads the amount from the result dialog and checks that closing the dialog
 * credits it to coins or cash. Finally it sets the wheel to fifty spins today with one free spin,
 * takes the network away, and checks that a free tap leaves the daily limit time as it was. The
 * wheel's counters live in the TurntableConfig singleton, which is changed directly in the second
 * part.
 */
package clover.golden.redeem.rewards.match.tb.ui.turntable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.TurntableConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: home's gift entry opens the wheel; a free spin lands on a slice whose coin or cash result dialog credits it. */
@RunWith(RobolectricTestRunner.class)
public class WheelJobTest extends LocalServerTestBase {

    @Test
    public void freeSpinThenItsResultIsCredited() {
        Activity home = AppDriver.launchToHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // the first gift: 3 free spins
        AppDriver.run(5);
        home.findViewById(R.id.tv_gift).performClick();
        AppDriver.run(2);
        // Totals are read after the gift is taken, so the only later change is the spin's reward.
        int coins = AppPreferences.getTotalCoinValue();
        float money = AppPreferences.getTotalMoneyValue();

        home.findViewById(R.id.btn_play).performClick();
        // The steps let the spin run to its end and show its result dialog.
        AppDriver.run(8);
        assertEquals(2, TurntableConfig.getInstance().getFreeCountAny());
        assertEquals(coins, AppPreferences.getTotalCoinValue()); // a free spin costs nothing
        Dialog result = ShadowDialog.getLatestDialog();
        String won = ((TextView) result.findViewById(R.id.tv_coin)).getText().toString();
        result.findViewById(R.id.img_close).performClick();
        AppDriver.run(5);
        // A decimal point marks a cash result and its absence a coin result. Cash such as "$0.05"
        // is stripped to "0.05" and parsed as a float; coins such as "1,200" lose the comma and
        // parse as 1200.
        if (won.contains(".")) {
            // The 0.001 tolerance allows for float rounding in the cash sum.
            assertEquals(money + Float.parseFloat(won.replaceAll("[^0-9.]", "")), AppPreferences.getTotalMoneyValue(), 0.001f);
        } else {
            assertEquals(coins + Integer.parseInt(won.replace(",", "")), AppPreferences.getTotalCoinValue());
        }

        // offline at the fiftieth spin of the day, a tap that spins nothing starts no wait
        TurntableConfig wheel = TurntableConfig.getInstance();
        wheel.setTodayCount(50);
        wheel.setFreeCount(1);
        // The limit time is read before the tap, so any wait the tap started would show as a
        // changed value.
        long limitTime = wheel.getTodayLimitTime();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        home.findViewById(R.id.btn_free).performClick();
        AppDriver.run(1);
        ShadowDialog.getLatestDialog().dismiss(); // the network dialog
        AppDriver.run(3);
        assertEquals(limitTime, wheel.getTodayLimitTime());
    }
}
