/*
 * Checks that the first paid card after a round's five free ones shows a lock that its video
 * removes. The round is built and saved through the shared ScratchCardManager before the home page
 * opens, so the page loads that state; the lock's button then runs the video, and the test reads
 * both the live card and the round saved afterwards.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the first locked card of a round unlocks after its video. */
@RunWith(RobolectricTestRunner.class)
public class ScratchLockJobTest extends LocalServerTestBase {

    @Test
    public void theLockedCardAfterTheFiveFreeOnesUnlocksAfterItsVideo() {
        // The round as the app stores it once the five free cards are used.
        ScratchCardManager manager = ScratchCardManager.getInstance();
        // Marks cards 0 to 4 used and saves them before launch, since the page loads the saved
        // round.
        manager.refresh(true);
        for (int i = 0; i < 5; i++) {
            manager.cards.get(i).setUsed(true);
        }
        manager.saveCards();

        LoadingActivity activity = ScratchCardJobTest.home();
        ScratchCardView card = ScratchCardJobTest.topCard(activity);
        // With five cards used, the top card is index 5 and is still paid.
        assertEquals(5, card.getScratchCard().getIndex());
        assertFalse(card.getScratchCard().isFree());
        View lock = card.findViewById(R.id.scratch_lock_view);
        assertEquals(View.VISIBLE, lock.getVisibility());

        // The lock button starts the video; run(5) lets it finish and apply the unlock.
        lock.findViewById(R.id.lock_btn_bg).performClick();
        AppDriver.run(5);
        assertTrue(card.getScratchCard().isFree());
        assertEquals(View.GONE, lock.getVisibility());
        // In the saved round card 9 is now free while card 10 stays locked, so the unlock covers a
        // bounded stretch, not the rest of the round.
        assertTrue(manager.loadSavedCards().get(9).isFree());
        assertFalse(manager.loadSavedCards().get(10).isFree());
    }
}
