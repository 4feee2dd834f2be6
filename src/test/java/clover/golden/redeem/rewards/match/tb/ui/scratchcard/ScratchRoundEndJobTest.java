/*
 * Stores a prepared round through the shared ScratchCardManager, opens the home page, scratches
 * the last card and checks the countdown and the extra cards its video gives. saveRound and
 * scratchBlank are also called by ScratchReadyJobTest and ScratchVideoJobTest; saveRound must run
 * before the home page opens, and scratchBlank waits on countUnscratched instead of a dialog
 * because a zero prize shows none.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: when all cards of a round are used, the countdown shows and its video gives extra cards. */
@RunWith(RobolectricTestRunner.class)
public class ScratchRoundEndJobTest extends LocalServerTestBase {

    /** Stores a round, as the app does, whose first {@code used} cards are used; the next one is free and pays nothing. */
    static ScratchCardManager saveRound(int used) {
        // Clears the used time before refresh(true) so an earlier round's time is not carried into
        // the new one.
        ScratchCardManager manager = ScratchCardManager.getInstance();
        manager.setUsedTime(0);
        manager.refresh(true);
        for (int i = 0; i < used; i++) {
            manager.cards.get(i).setUsed(true);
        }
        // used must be below the round size; with 50 cards the largest value is 49, or get(used)
        // throws.
        CardData next = manager.cards.get(used);
        next.setFree(true);
        next.setWinning(false);
        // A type 0 result worth 0 coins, so scratching it pays and shows nothing.
        next.setResult(new CardResult(new AwardItem(0, 0f), 0));
        manager.saveCards();
        return manager;
    }

    /** Scratches the top card; one that pays nothing shows no result and leaves at once. */
    static void scratchBlank(LoadingActivity activity) {
        // The count before scratching, against which the loop below detects that the card was
        // consumed.
        int left = ScratchCardManager.getInstance().countUnscratched();
        ScratchCardJobTest.scratch(ScratchCardJobTest.topCard(activity));
        // Polls up to 60 ticks until the count drops; run(2) afterwards lets the page remove the
        // card.
        for (int i = 0; i < 60 && ScratchCardManager.getInstance().countUnscratched() == left; i++) {
            AppDriver.run(1);
        }
        AppDriver.run(2);
    }

    @Test
    public void usingTheLastCardShowsTheCountdownWhoseVideoGivesThreeNewCards() {
        // Cards 0 to 48 used, leaving card 49 as the last, blank one.
        ScratchCardManager manager = saveRound(49);
        manager.setUsedTime(TimeManager.getInstance().getCurrentTime());
        LoadingActivity activity = ScratchCardJobTest.home();
        View countdown = activity.findViewById(R.id.scratch_count_down_view);
        // The countdown stays hidden while a card is left.
        assertEquals(View.INVISIBLE, countdown.getVisibility());
        scratchBlank(activity);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        countdown.findViewById(R.id.time_btn).performClick();
        AppDriver.run(5);
        assertEquals(View.INVISIBLE, countdown.getVisibility());
        // The video adds three cards to the 50: 53.
        assertEquals(53, manager.cards.size());
        // The extra counter records one video reward.
        assertEquals(1, manager.getExtraCount());
        ScratchCardView top = ScratchCardJobTest.topCard(activity);
        assertTrue(top.getScratchCard().isFree() && !top.getScratchCard().isUsed());
        ViewGroup container = activity.findViewById(R.id.container_view);
        // The third view from the top is also a card view, so all three new cards sit on the
        // stack.
        assertTrue(container.getChildAt(container.getChildCount() - 3) instanceof ScratchCardView);
    }
}
