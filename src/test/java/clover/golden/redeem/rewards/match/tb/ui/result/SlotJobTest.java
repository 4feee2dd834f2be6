package clover.golden.redeem.rewards.match.tb.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the slot notification opens the slot; a paid spin takes 5,000 coins, a coin prize's video multiplies it into the header. */
@RunWith(RobolectricTestRunner.class)
public class SlotJobTest extends LocalServerTestBase {

    @Test
    public void paidSpinThenTheResultVideoMultipliesTheCoins() {
        LoadingActivity home = AppDriver.launchToHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // the first gift's 100,000 coins
        AppDriver.run(5);
        Intent notification = new Intent(home, LoadingActivity.class).putExtra("NOTIFY_KEY", 4099);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, notification);
        AppDriver.run(2);

        Dialog result = null;
        for (int spins = 0; spins < 10 && result == null; spins++) { // a spin whose prize is 0 coins shows no dialog
            int coins = AppPreferences.getTotalCoinValue();
            int today = TigerConfig.getInstance().getTodayCount();
            home.findViewById(R.id.btn_play).performClick();
            AppDriver.run(1);
            assertEquals(today + 1, TigerConfig.getInstance().getTodayCount()); // one spin counts once toward the 50 a day
            assertEquals(coins - 5000, AppPreferences.getTotalCoinValue());
            assertEquals(MoneyFormatter.formatThousands(coins - 5000), ((TextView) home.findViewById(R.id.tv_coin)).getText().toString());
            AppDriver.run(4);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (!latest.isShowing() || latest.findViewById(R.id.win_coin_txt) == null) continue;
            if (((TextView) latest.findViewById(R.id.win_coin_txt)).getText().toString().contains(".")) { // a cash prize
                latest.findViewById(R.id.img_close).performClick();
                AppDriver.run(3);
            } else {
                result = latest;
            }
        }
        assertTrue(AdTimer.shouldShowAd());
        int coins = AppPreferences.getTotalCoinValue();
        int won = Integer.parseInt(((TextView) result.findViewById(R.id.win_coin_txt)).getText().toString().replace(",", ""));
        result.findViewById(R.id.win_btn_img).performClick(); // the multiply video
        AppDriver.run(8);
        assertEquals(coins + 2 * won, AppPreferences.getTotalCoinValue());
    }
}
