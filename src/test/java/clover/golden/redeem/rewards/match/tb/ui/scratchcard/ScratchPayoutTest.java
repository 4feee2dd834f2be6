/*
 * Posts card results on EventBus straight to the home page, without scratching, and reads the
 * header and lucky-game storage afterwards to check how each result type pays. Both posts go to
 * the same page, so the claw check compares coins with the total left by the cash payout.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.Clip;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ResultWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page pays a closed card's result by its type: coins and cash, or coins and claw plays. */
@RunWith(RobolectricTestRunner.class)
public class ScratchPayoutTest extends LocalServerTestBase {

    @Test
    public void aCashCardPaysCoinsThenCashAndAClawCardAddsItsPlays() {
        LoadingActivity activity = ScratchCardJobTest.home();
        View header = activity.getWindow().getDecorView();
        // The header shows grouped thousands, so commas are stripped before parsing; "100,000"
        // becomes 100000.
        int coins = Integer.parseInt(ScratchCardJobTest.text(header, R.id.tv_coin).replace(",", ""));

        // A type 1 result paying 300 coins and 0.5 in cash.
        CardResult cash = new CardResult(new AwardItem(0, 300f), 1);
        cash.setAwardDollar(new AwardItem(1, 0.5f));
        EventBus.getDefault().post(new ResultWrapper(cash));
        AppDriver.run(5);
        // "%,d" groups digits like the header, so 100,000 coins plus 300 must read 100,300.
        assertEquals(String.format("%,d", coins + 300), ScratchCardJobTest.text(header, R.id.tv_coin));
        // The money line must read $0.50, this card's cash alone.
        assertEquals("$0.50", ScratchCardJobTest.text(header, R.id.tv_money));

        int plays = LuckyGameStorage.getLuckyCount();
        // A type 2 result with no coins and a clip of 2 plays.
        CardResult claw = new CardResult(new AwardItem(0, 0f), 2);
        claw.setClip(new Clip(2));
        EventBus.getDefault().post(new ResultWrapper(claw));
        AppDriver.run(2);
        // Coins stay unchanged while the lucky count rises by exactly the clip's 2.
        assertEquals(String.format("%,d", coins + 300), ScratchCardJobTest.text(header, R.id.tv_coin));
        assertEquals(plays + 2, LuckyGameStorage.getLuckyCount());
    }
}
