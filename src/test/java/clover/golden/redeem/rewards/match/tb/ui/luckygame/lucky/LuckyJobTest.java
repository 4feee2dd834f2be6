package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the claw game from the home page; grabs, catches and the credited prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckyJobTest extends LocalServerTestBase {

    @Test
    public void grabSpendsOneAndCreditsWhatItCatches() {
        LoadingActivity home = AppDriver.launchToHome();
        home.findViewById(R.id.lucky_parent).performClick();
        // The board asks for every frame: frames come with the clock, not at once.
        ShadowChoreographer.setPaused(true);
        LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView count = lucky.findViewById(R.id.tv_lucky_count);
        assertEquals("3", count.getText().toString());

        // A grab with no item under the arm misses.
        Dialog before = ShadowDialog.getLatestDialog();
        lucky.findViewById(R.id.btn_grab).performClick();
        AppDriver.run(1);
        assertEquals("2", count.getText().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Wait until an item rides in the catch zone under the arm, then grab it.
        Item target = null;
        for (int i = 0; i < 300 && target == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            target = underArm(lucky.roller);
        }
        assertNotNull(target);
        int coins = AppPreferences.getCurrentCoinValue();
        float money = AppPreferences.getCurrentMoneyValue();
        int knives = KnifeConfig.getInstance().getFreeCountAny();
        lucky.findViewById(R.id.btn_grab).performClick();
        assertTrue(target.isInState(1));
        AppDriver.run(2);
        assertTrue(target.isInState(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == before) {
            assertEquals("1", count.getText().toString()); // the draw gave nothing
            return;
        }
        dialog.findViewById(R.id.img_close).performClick();
        AppDriver.run(5);
        // The prize lands in the header (coins or cash), the grabs or the knife plays.
        assertTrue(AppPreferences.getCurrentCoinValue() > coins || AppPreferences.getCurrentMoneyValue() > money
                || "2".equals(count.getText().toString()) || KnifeConfig.getInstance().getFreeCountAny() == knives + 2);
    }

    private static Item underArm(LuckyRoller roller) {
        Layout layout = roller.getLayout();
        for (Item item : roller.getItems()) {
            if (Math.abs(item.line - layout.getCenterLine()) < layout.getLineHeight() * 0.4f
                    && Math.abs(roller.getOffset() - item.column) < layout.getSlotHeight() * 0.4f) {
                return item;
            }
        }
        return null;
    }
}
