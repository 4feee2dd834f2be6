package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import static org.junit.Assert.assertEquals;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TaskView's coin bands: each band gives its chances once, 1 up to 2M, 2 from 5M; below 100k nothing. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryTaskManagerTest extends LocalServerTestBase {

    @Test
    public void eachCoinBandGivesItsChancesOnce() {
        SecondaryTaskManager.rewardByCoin(99_999);
        assertEquals(0, SecondaryTaskManager.getChance());
        SecondaryTaskManager.rewardByCoin(150_000);
        SecondaryTaskManager.rewardByCoin(150_000);
        assertEquals(1, SecondaryTaskManager.getChance());
        SecondaryTaskManager.rewardByCoin(1_500_000);
        assertEquals(2, SecondaryTaskManager.getChance());
        SecondaryTaskManager.rewardByCoin(600_000); // a lower band after a higher one gives nothing
        assertEquals(2, SecondaryTaskManager.getChance());
        SecondaryTaskManager.rewardByCoin(5_000_000);
        SecondaryTaskManager.rewardByCoin(8_000_000);
        SecondaryTaskManager.rewardByCoin(9_000_000);
        assertEquals(6, SecondaryTaskManager.getChance());
    }
}
