/*
 * After a new user's guest login, the home page shows the first-gift dialog with 100,000 coins
 * while the header still reads 0. The header and the stored coin balance change only once the
 * dialog's OK is clicked.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the home page after a new user's guest login. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends LocalServerTestBase {

    /**
     * Reads a TextView's text as a String so that it can be compared with plain literals.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void firstResumeWithZeroBalancesGivesTheFirstGiftShownInTheHeaderAfterDismiss() {
        LoadingActivity activity = AppDriver.launchToHome();
        assertTrue(activity.findViewById(R.id.other_container).isShown());
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("100,000", text(gift.findViewById(R.id.tv_coin)));
        // Before OK is clicked, the gift is shown but not yet credited.
        assertEquals("0", text(activity.findViewById(R.id.tv_coin)));
        gift.findViewById(R.id.btn_ok).performClick();
        AppDriver.run(10);
        assertEquals("100,000", text(activity.findViewById(R.id.tv_coin)));
        // The header shows the coin count with a thousands separator, while the stored value is
        // the raw number.
        assertEquals(100000, AppPreferences.getCurrentCoinValue());
    }
}
