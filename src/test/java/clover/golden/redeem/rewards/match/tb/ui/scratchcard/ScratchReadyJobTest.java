/*
 * Saves a round with 19 used cards, scratches the twentieth on the home page, and checks that
 * JobScheduler then holds job 4098 and that the manager records a used time.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the scratch-ready notification job is scheduled when the round runs low. */
@RunWith(RobolectricTestRunner.class)
public class ScratchReadyJobTest extends LocalServerTestBase {

    @Test
    public void usingTheTwentiethCardSchedulesTheScratchReadyJob() {
        // Cards 0 to 18 are used and card 19 is free and pays nothing, so its scratch shows no
        // dialog.
        ScratchRoundEndJobTest.saveRound(19);
        LoadingActivity activity = ScratchCardJobTest.home();
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // No job 4098 may be pending before the scratch, so the later check proves the scratch
        // scheduled it.
        assertEquals(null, scheduler.getPendingJob(4098));
        ScratchRoundEndJobTest.scratchBlank(activity);
        assertNotNull(scheduler.getPendingJob(4098));
        assertTrue(ScratchCardManager.getInstance().getUsedTime() > 0);
    }
}
