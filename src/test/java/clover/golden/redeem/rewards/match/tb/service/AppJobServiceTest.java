/*
 * Runs AppJobService jobs by taking them from Robolectric's JobScheduler and calling onStartJob
 * with hand-built JobParameters. runPendingJob cancels the job first. Any pending job found
 * afterwards was therefore scheduled by the job itself. Each test then checks the job's visible
 * effect: either a notification, or a rescheduled job together with KeepService's foreground
 * notification.
 */
package clover.golden.redeem.rewards.match.tb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs the app schedules, run as the scheduler would run them. */
@RunWith(RobolectricTestRunner.class)
public class AppJobServiceTest extends LocalServerTestBase {

    private static JobScheduler scheduler() {
        return (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Runs the pending job with this id as JobScheduler does a one-off job: drops it, starts the job's service, hands it the job. */
    private static void runPendingJob(int id) throws Exception {
        JobInfo job = scheduler().getPendingJob(id);
        // Fails early if the pending job with this id belongs to some other service.
        assertEquals(AppJobService.class.getName(), job.getService().getClassName());
        // A one-off job leaves the schedule when it starts. Cancelling here gives the same state
        // and makes the later check for rescheduling meaningful.
        scheduler().cancel(id);
        // JobParameters offers no public constructor, so one is taken by reflection. The one with
        // the most parameters wins, and on a tie the earlier one is kept.
        Constructor<?> constructor = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> each : JobParameters.class.getDeclaredConstructors()) {
            if (each.getParameterCount() > constructor.getParameterCount()) {
                constructor = each;
            }
        }
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Primitive int and boolean parameters need non-null values; every other parameter
            // gets null.
            args[i] = type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
        }
        constructor.setAccessible(true);
        JobParameters params = (JobParameters) constructor.newInstance(args);
        // jobId is the only field given a real value, and it is what tells job 4098 apart from job
        // 4097 here.
        ReflectionHelpers.setField(params, "jobId", id);
        // setupService creates the service, and onStartJob is then called directly, as the
        // scheduler would call it.
        Robolectric.setupService(AppJobService.class).onStartJob(params);
    }

    @Test
    public void scratchReadyJobShowsItsNotificationWhileTheAppIsInTheBackground() throws Exception {
        LoadingActivity activity = AppDriver.launchToHome();
        // The scratch page schedules the job once 20 cards are used; the user then leaves the app.
        AppJobService.scheduleJob(4098, 60_000);
        // Pausing and then stopping the activity puts the app in the background before the job
        // runs.
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnStop(activity);
        runPendingJob(4098);
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4098));
    }

    @Test
    public void keepAliveJobSchedulesItselfAgainAndKeepServiceRunsInTheForeground() throws Exception {
        // The app's start schedules the keep-alive job, then starts KeepService.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null) {
            // Polls until the app's start has started a service, so the keep-alive job is known to
            // be scheduled before it is run.
            Thread.sleep(10);
        }
        runPendingJob(4097);
        // runPendingJob cancelled 4097, so a pending 4097 now means the job scheduled itself
        // again.
        assertNotNull(scheduler().getPendingJob(4097));
        assertNotNull(shadowOf(Robolectric.setupService(KeepService.class)).getLastForegroundNotification());
    }
}
