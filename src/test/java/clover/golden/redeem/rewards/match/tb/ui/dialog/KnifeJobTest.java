package clover.golden.redeem.rewards.match.tb.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.ui.main.CommonRewardActivity;

import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: from home's knife entry, level 1 has 8 knives that stick; a miss offers 3 revives, then the result credits level 1's coins. */
@RunWith(RobolectricTestRunner.class)
public class KnifeJobTest extends LocalServerTestBase {

    @Test
    public void clearLevelOneThenMissAndTakeTheResult() {
        Activity home = AppDriver.launchToHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // the first gift: 3 knife plays
        AppDriver.run(5);
        home.findViewById(R.id.knife_parent).performClick();
        Activity knife = Robolectric.buildActivity(CommonRewardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppDriver.run(2);
        assertEquals("3", ((TextView) knife.findViewById(R.id.play_count_text)).getText().toString());

        ShadowChoreographer.setPaused(true); // animation frames come with the clock, not all at once
        knife.findViewById(R.id.play_button).performClick(); // the first play shows the guide first
        AppDriver.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        AppDriver.run(1);
        assertEquals(2, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(knife.getString(R.string.knife_level, 1), ((TextView) knife.findViewById(R.id.tv_level)).getText().toString());
        RecyclerView knives = knife.findViewById(R.id.knife_list);
        assertEquals(8, knives.getAdapter().getItemCount());

        View board = knife.findViewById(R.id.knife_game);
        TextView levelText = knife.findViewById(R.id.tv_level);
        for (int i = 0; i < 8; i++) { // 45 degrees apart on a 3 s turn: every knife sticks
            board.performClick();
            step(375);
        }
        stepUntil(() -> levelText.getText().toString().equals(knife.getString(R.string.knife_level, 2)));

        for (int revives = 0; revives < 3; revives++) { // a miss offers the revive by video, 3 times a game
            missTwice(board);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_free).performClick();
            List<KnifeItem> slots = ((KnifeAdapter) knives.getAdapter()).getData();
            stepUntil(() -> !slots.isEmpty() && !slots.get(0).selected); // level 2 starts over
            assertEquals(knife.getString(R.string.knife_level, 2), levelText.getText().toString());
        }
        int coins = AppPreferences.getTotalCoinValue();
        missTwice(board); // the fourth miss goes straight to the result
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.btn_free));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        AppDriver.run(5);
        int levelOneCoins = KnifeConfig.getInstance().getCoinReward(0);
        assertEquals(coins + levelOneCoins, AppPreferences.getTotalCoinValue());
        assertEquals(MoneyFormatter.formatThousands(coins + levelOneCoins), ((TextView) knife.findViewById(R.id.tv_coin)).getText().toString());
    }

    /** Right as a turn starts, the target turns slowest: a knife 60 ms after the last one lands within angleStep of it. */
    private static void missTwice(View board) {
        board.performClick();
        step(60);
        board.performClick();
        AppDriver.run(1);
    }

    private static void stepUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            step(25);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void step(long millis) {
        for (long t = 0; t < millis; t += 25) { // frame by frame, so each animation step runs in turn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}
