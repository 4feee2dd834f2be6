package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.SharedPrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LuckyRoller.pickPrize: a grab always costs one; it catches the first untaken item in the catch zone under the arm. */
@RunWith(RobolectricTestRunner.class)
public class LuckyRollerTest extends LocalServerTestBase {

    private static class Host extends ContextWrapper implements LuckyRoller.Host {
        Host(Context base) {
            super(base);
        }

        @Override
        public boolean isAttached() {
            return true;
        }
    }

    @Test
    public void catchesOnlyAnUntakenItemInTheZoneUnderTheArm() {
        Context app = RuntimeEnvironment.getApplication();
        LuckyRoller roller = new LuckyRoller(new Host(app), SharedPrefsHelper.getInstance(app, "lucky_game"));
        roller.reset();
        assertEquals(3, roller.getScore());
        Layout layout = roller.getLayout();
        List<Item> items = roller.getItems();
        Item under = null;
        Item aside = null;
        while (under == null || aside == null) {
            Item.spawn(layout, items.size(), items);
            Item item = items.get(items.size() - 1);
            item.line = -10f;
            if (item.column == 0f && under == null) under = item; // no frame yet: the arm is over column 0
            if (item.column == 2f && aside == null) aside = item;
        }
        float center = layout.getCenterLine();
        aside.line = center;
        under.line = center + layout.getLineHeight() * 0.5f + 0.01f;
        assertNull(roller.pickPrize()); // aside is not under the arm, under is just past the zone
        under.line = center;
        assertSame(under, roller.pickPrize());
        assertTrue(under.isInState(1));
        under.setFlag(2, true);
        assertNull(roller.pickPrize()); // already taken
        assertNull(roller.pickPrize());
        assertEquals(0, roller.getScore()); // four grabs from three stop at zero
        assertEquals(0, LuckyGameStorage.getLuckyCount());
    }
}
