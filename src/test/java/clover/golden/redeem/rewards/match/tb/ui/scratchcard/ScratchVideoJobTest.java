/*
 * Replaces the first card of a fresh round with a knife card paying 500 coins and two knife plays,
 * opens the home page, scratches it and presses the result dialog's video button. The dialog must
 * then close itself and pay double: 1,000 coins and four plays.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeCounter;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: "video x2" on a card's result multiplies what it pays through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScratchVideoJobTest extends LocalServerTestBase {

    @Test
    public void theVideoOnAKnifeCardsResultDoublesItsCoinsAndKnifePlays() {
        // saveRound(0) makes card 0 free; its result is overwritten and the round saved again so
        // the page loads the knife card.
        ScratchCardManager manager = ScratchRoundEndJobTest.saveRound(0);
        CardResult knifeCard = new CardResult(new AwardItem(0, 500f), 3);
        knifeCard.setRaffle(new KnifeCounter(2));
        manager.cards.get(0).setResult(knifeCard);
        manager.saveCards();
        LoadingActivity activity = ScratchCardJobTest.home();
        View header = activity.getWindow().getDecorView();
        // Snapshots taken after launch, so only this card's payout counts in the final checks.
        int coins = Integer.parseInt(ScratchCardJobTest.text(header, R.id.tv_coin).replace(",", ""));
        int knifePlays = KnifeConfig.getInstance().getFreeCountAny();

        ScratchCardJobTest.scratch(ScratchCardJobTest.topCard(activity));
        ScratchResultDialog dialog = ScratchCardJobTest.awaitResultDialog(activity);
        // The dialog's button must offer the doubling.
        assertEquals("Get x2", ScratchCardJobTest.text(dialog.getView(), R.id.btn_txt));
        dialog.getView().findViewById(R.id.btn_img).performClick();
        AppDriver.run(5);
        // the doubled counts show, and the dialog closes itself and pays them
        assertEquals(null, ScratchCardJobTest.resultDialog(activity));

        // 500 coins doubled adds 1,000.
        assertEquals(String.format("%,d", coins + 1000), ScratchCardJobTest.text(header, R.id.tv_coin));
        // Two knife plays doubled adds 4.
        assertEquals(knifePlays + 4, KnifeConfig.getInstance().getFreeCountAny());
    }
}
