package clover.golden.redeem.rewards.match.tb.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/** Job 15: the slot notification opens the slot; a paid spin takes 5,000 coins, the reels stop on the drawn prize, a cash prize is credited on closing, a coin prize's video multiplies it into the header. */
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

        // only cash draws until one is won, then the money freeze leaves coin draws
        String cashFirst = "{\"coin_money\":[" + String.join(",", Collections.nCopies(9, "\"100,0\""))
                + "],\"money\":[\"60,10,10\"],\"coin\":[\"35,10,12,7,10,11,12,3\"],\"coin_big\":[\"95,5,0,0,0,0,0,0\"]}";
        TigerConfig.getInstance().updateConfig(cashFirst);
        boolean cashSeen = false;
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
            assertReelsShow(home.findViewById(R.id.tiger_view), ((ImageView) latest.findViewById(R.id.win_img)).getDrawable());
            String shown = ((TextView) latest.findViewById(R.id.win_coin_txt)).getText().toString();
            if (shown.contains(".")) { // a cash prize, collected on closing while the collect video isn't offered
                float money = AppPreferences.getTotalMoneyValue();
                latest.findViewById(R.id.img_close).performClick();
                AppDriver.run(3);
                assertEquals(money + Float.parseFloat(shown.replaceAll("[^0-9.]", "")), AppPreferences.getTotalMoneyValue(), 0.001f);
                assertEquals(MoneyFormatter.formatFixedWidth(AppPreferences.getTotalMoneyValue()),
                        ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
                cashSeen = true;
            } else {
                result = latest;
            }
        }
        assertTrue(cashSeen);
        assertTrue(AdTimer.shouldShowAd());
        int coins = AppPreferences.getTotalCoinValue();
        int won = Integer.parseInt(((TextView) result.findViewById(R.id.win_coin_txt)).getText().toString().replace(",", ""));
        result.findViewById(R.id.win_btn_img).performClick(); // the multiply video
        AppDriver.run(8);
        assertEquals(coins + 2 * won, AppPreferences.getTotalCoinValue());
    }

    /** The reels draw five rows each, reel by reel, top down: each reel's middle row holds the prize's symbol. */
    private static void assertReelsShow(View reels, Drawable prize) {
        List<Bitmap> drawn = new ArrayList<>();
        reels.draw(new Canvas(Bitmap.createBitmap(reels.getWidth(), reels.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) { // legacy graphics
                drawn.add(bitmap);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(bitmap);
            }
        });
        assertEquals(15, drawn.size());
        for (int reel = 0; reel < 3; reel++) {
            assertTrue(drawn.get(5 * reel + 2).sameAs(((BitmapDrawable) prize).getBitmap()));
        }
    }
}
