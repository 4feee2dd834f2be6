/*
 * Checks that each total is the stored base value plus the current value, e.g. 1000 + 250 = 1250
 * coins and 5 + 2.5 = 7.5 money. It runs under a plain Application, so it initializes MMKV itself.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesBalanceTest {

    @Test
    public void storedBalancesAddBaseAndCurrentAcrossNewStoreInstances() {
        // This must come before any AppPreferences call, since nothing else sets up MMKV under the
        // plain Application.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppPreferences.setCoinValue(1000);
        AppPreferences.setCurrentCoinValueAndNotify(250, false);
        AppPreferences.setMoneyValue(5f);
        AppPreferences.setCurrentMoneyValueAndNotify(2.5f, false);

        assertEquals(1250, AppPreferences.getTotalCoinValue());
        // An exact float match holds because 5 + 2.5 = 7.5 has no rounding error.
        assertEquals(7.5f, AppPreferences.getTotalMoneyValue(), 0f);
    }
}
