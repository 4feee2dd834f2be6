/*
 * Opens golden eggs from home and checks the nine eggs of a round by type. It then opens three
 * free eggs, each of which must credit only the balance its type names. A video refills the free
 * opens, three more eggs are opened, and "no thanks" ends the round. The test then checks the
 * freeze countdown, its scheduled job, and the countdown after the waiting view's video.
 */
package clover.golden.redeem.rewards.match.tb.ui.goldeneggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.GoldenEggsConfig;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: golden eggs from the home page: the round, free opens, the video's 3 more, the freeze and its halving. */
@RunWith(RobolectricTestRunner.class)
public class GoldenEggsJobTest extends LocalServerTestBase {

    @Test
    public void roundOpensCreditsThenFreezesAndHalves() {
        LoadingActivity home = AppDriver.launchToHome();
        home.findViewById(R.id.lucky_eggs_parent).performClick();

        // Builds the activity from the intent the home click started, then reads the round after
        // one driver step.
        GoldenEggsActivity eggs = Robolectric.buildActivity(GoldenEggsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView recycler = eggs.findViewById(R.id.recycler);
        AppDriver.run(1);
        @SuppressWarnings("unchecked")
        List<GoldenEgg> round = ((BaseQuickAdapter<GoldenEgg, ?>) recycler.getAdapter()).getData();
        // Types run 0 to 4, so byType has one counter per type.
        int[] byType = new int[5];
        for (GoldenEgg egg : round) byType[egg.type]++;
        assertEquals(9, round.size());
        assertEquals(1, byType[0]); // empty; then coins + money 4, lucky grabs 2, knife plays 2
        // Coin and money eggs make four together, but how they split is not fixed.
        assertEquals(4, byType[1] + byType[2]);
        assertEquals(2, byType[3]);
        assertEquals(2, byType[4]);
        assertEquals(3, GoldenEggsConfig.getInstance().getFreeCount());

        // All four balances are read before each open, so each can be checked afterwards. Only the
        // balance matching the egg's type may grow: type 1 for coins, 2 for money, 3 for knife
        // plays, 4 for lucky grabs. For example, a type 1 egg with value "200" must raise coins by
        // exactly 200 and leave the others unchanged.
        for (int i = 0; i < 3; i++) {
            GoldenEgg egg = round.get(i);
            int coins = AppPreferences.getCurrentCoinValue();
            float money = AppPreferences.getCurrentMoneyValue();
            int knives = KnifeConfig.getInstance().getFreeCountAny();
            int grabs = LuckyGameStorage.getLuckyCount();
            recycler.findViewHolderForLayoutPosition(i).itemView.performClick();
            AppDriver.run(6);
            int coinGain = egg.type == 1 ? Integer.parseInt(egg.value) : 0;
            assertEquals(coins + coinGain, AppPreferences.getCurrentCoinValue());
            assertEquals(money + (egg.type == 2 ? Float.parseFloat(egg.value) : 0f), AppPreferences.getCurrentMoneyValue(), 0.001f);
            assertEquals(knives + (egg.type == 3 ? Integer.parseInt(egg.value) : 0), KnifeConfig.getInstance().getFreeCountAny());
            assertEquals(grabs + (egg.type == 4 ? Integer.parseInt(egg.value) : 0), LuckyGameStorage.getLuckyCount());
        }
        // After the three free opens, the video button shows. Watching it restores three free
        // opens.
        View video = eggs.findViewById(R.id.btn_free);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        AppDriver.run(5);
        assertEquals(3, GoldenEggsConfig.getInstance().getFreeCount());

        // No thanks shows the rest; the round ends in the freeze countdown.
        for (int i = 3; i < 6; i++) {
            recycler.findViewHolderForLayoutPosition(i).itemView.performClick();
            AppDriver.run(6);
        }
        eggs.findViewById(R.id.tv_no_thanks).performClick();
        AppDriver.run(6);
        // The countdown view is the first child of waiting_parent.
        View waiting = ((android.view.ViewGroup) eggs.findViewById(R.id.waiting_parent)).getChildAt(0);
        assertNotNull(waiting);
        assertEquals("03", hours(waiting)); // 4 h while money and coins are low
        // Pending job 4100 must be due in more than 3 hours and at most 4, which matches the "03"
        // shown.
        long readyIn = ((JobScheduler) eggs.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(4100).getMinLatencyMillis();
        assertTrue(readyIn > 3 * 3600000L && readyIn <= 4 * 3600000L); // job 4100 tells when the freeze ends
        // The video in the waiting view shortens the freeze. Just under 4 hours left becomes a
        // count showing "01".
        waiting.findViewById(R.id.btn_free).performClick();
        AppDriver.run(5);
        assertEquals("01", hours(waiting));
    }

    /**
     * Joins the two hour digit views, so 3 hours reads "03".
     */
    private static String hours(View waiting) {
        return ((TextView) waiting.findViewById(R.id.tv_hour_one)).getText() + "" + ((TextView) waiting.findViewById(R.id.tv_hour_two)).getText();
    }
}
