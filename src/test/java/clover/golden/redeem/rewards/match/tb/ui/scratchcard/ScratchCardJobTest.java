package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchCardView;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: a new user scratches the top card on the home page; its result pays into the header. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardJobTest extends LocalServerTestBase {

    /** Launches to the home page and closes the first gift and the scratch guide, as a new user does. */
    static LoadingActivity home() {
        LoadingActivity activity = AppDriver.launchToHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        AppDriver.run(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        AppDriver.run(3);
        return activity;
    }

    static ScratchCardView topCard(LoadingActivity activity) {
        ViewGroup container = activity.findViewById(R.id.container_view);
        return (ScratchCardView) container.getChildAt(container.getChildCount() - 1);
    }

    /** A finger drawn to and fro in rows over the whole card, then the card's result shows. */
    static void scratch(View card) {
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth(), h = card.getHeight();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int y = 1; y < h; y += 30) {
            for (int x = 1; x < w; x += 40) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 30) % 2 == 0 ? x : w - x, y, 0));
            }
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w - 1, h - 1, 0));
    }

    /** Waits for the scratched card's result dialog (its 1 s Rx delay counts real time). */
    static ScratchResultDialog awaitResultDialog(LoadingActivity activity) {
        for (int i = 0; i < 60 && resultDialog(activity) == null; i++) {
            AppDriver.run(1);
        }
        return resultDialog(activity);
    }

    static ScratchResultDialog resultDialog(LoadingActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScratchResultDialog) return (ScratchResultDialog) f;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void scratchingTheTopCardShowsItsResultAndClosingItPaysIntoTheHeader() {
        LoadingActivity activity = home();
        assertEquals("100,000", text(activity.getWindow().getDecorView(), R.id.tv_coin));
        ScratchCardView card = topCard(activity);
        assertTrue(card.getScratchCard().isFree());
        CardResult result = card.getScratchCard().getResult();
        assertEquals(null, resultDialog(activity));

        scratch(card);
        ScratchResultDialog dialog = awaitResultDialog(activity);
        // a new user's first card is the guaranteed $1 winner with a few hundred coins
        assertEquals("$ 1", text(dialog.getView(), R.id.win_coin_txt));
        int coins = (int) result.getAwardCoin().getValue();
        assertTrue(coins >= 200);

        dialog.getView().findViewById(R.id.win_btn_img).performClick();
        AppDriver.run(5);
        assertEquals(null, resultDialog(activity));
        assertEquals(String.format("%,d", 100_000 + coins), text(activity.getWindow().getDecorView(), R.id.tv_coin));
        assertEquals("$1.00", text(activity.getWindow().getDecorView(), R.id.tv_money));
        // the page removes the card 2 s after a prize (an Rx timer, which counts real time)
        for (int i = 0; i < 40 && card.getParent() != null; i++) {
            AppDriver.run(1);
        }
        assertTrue(card.getScratchCard().isUsed());
        assertTrue(topCard(activity) != card && topCard(activity).getScratchCard().isFree());
    }
}
