/*
 * Schedules and runs background jobs through Android's JobScheduler, using job IDs to tell them
 * apart. Job 4097 restarts KeepService and re-arms itself hourly. Jobs 4098 and 4099 show capped
 * notifications. Job 4100 checks whether the golden-eggs freeze has expired. Job 4101 shows a
 * reward notification after two hours. Each scheduler cancels any pending job with the same ID
 * first, so a repeat call resets the timer. Every job needs some network and is persisted across
 * reboots. onStartJob does its work synchronously and returns false.
 */
package clover.golden.redeem.rewards.match.tb.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.NotificationConfig;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.GoldenEggsConfig;
import clover.golden.redeem.rewards.match.tb.utils.ServiceUtils;
import clover.golden.redeem.rewards.match.tb.utils.lifecycle.ActivityLifecycleLogger;
import clover.golden.redeem.rewards.match.tb.utils.notify.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AppJobService extends JobService {
    /**
     * 每小时一个定时任务等
     */
    public static void scheduleKeepAlive() {
        // 3600000 ms is one hour. Using the same value for latency and deadline makes the job fire
        // at that delay even if the network constraint is still unmet.
        JobInfo.Builder builder = new JobInfo.Builder(4097, new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(3600000L);
        builder.setOverrideDeadline(3600000L);
        builder.setPersisted(true);
        JobScheduler scheduler = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // Cancelling the same ID first means a repeat call restarts the hour instead of
            // keeping the earlier timer.
            scheduler.cancel(4097);
            scheduler.schedule(builder.build());
        }
    }

    /**
     * The delay is in milliseconds and serves as both latency and deadline, so 600000 fires after
     * ten minutes. The ID decides the branch in onStartJob, and an ID with no branch there runs
     * and does nothing.
     */
    public static void scheduleJob(int id, long delay) {
        JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(delay);
        builder.setOverrideDeadline(delay);
        builder.setPersisted(true);
        JobScheduler scheduler = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(id);
            scheduler.schedule(builder.build());
        }
    }

    public static void scheduleGoldenEggs(long delay) {
        // Both alarm flags read -1 while the timer is pending. The 4100 job sets them to 1 once it
        // finds the freeze limit has passed.
        GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(-1);
        GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(-1);
        JobInfo.Builder builder = new JobInfo.Builder(4100, new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(delay);
        builder.setOverrideDeadline(delay);
        builder.setPersisted(true);
        JobScheduler scheduler = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(4100);
            scheduler.schedule(builder.build());
        }
    }

    /**
     * 两小时一个定时任务等
     */
    public static void scheduleTwoHourJob() {
        // Without a ready reward nothing is scheduled, and any job already pending for 4101 is
        // left in place.
        if (!DailyCoinsConfig.getInstance().hasReadyReward()) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(4101, new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // 7200000 ms is two hours.
        builder.setMinimumLatency(7200000L);
        builder.setOverrideDeadline(7200000L);
        builder.setPersisted(true);
        JobScheduler scheduler = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(4101);
            scheduler.schedule(builder.build());
        }
    }

    public static void cancelJob(int id) {
        JobScheduler scheduler = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(id);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Only 4097 re-arms itself, which keeps the hourly check repeating; the other jobs run
        // once per schedule call.
        if (params.getJobId() == 4097) {
            if (!ServiceUtils.isServiceRunning(MoneyApplication.getAppContext(), KeepService.class)) {
                KeepService.startKeepService(MoneyApplication.getAppContext());
            }
            scheduleKeepAlive();
        } else if (params.getJobId() == 4098) {
            handleJob(4098);
        } else if (params.getJobId() == 4099) {
            handleJob(4099);
        } else if (params.getJobId() == 4100){
            //检测是否已超过时限
            if (TimeManager.getInstance().getCurrentTime() - GoldenEggsConfig.getInstance().getFreezeStartTime() > GoldenEggsConfig.getInstance().getFreezeTimeLimit() - 5000L){
                // The freeze counts as over 5 s early. With a 60000 ms limit, 55001 ms elapsed
                // already passes. When it does, opened eggs are cleared, both flags are set to 1,
                // and the GOLDEN_EGGS_ALARM string event is posted to EventBus subscribers.
                GoldenEggsConfig.getInstance().setOpenedEggs((ArrayList) null);
                GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(1);
                GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(1);
                EventBus.getDefault().post("GOLDEN_EGGS_ALARM");
            }
        } else if(params.getJobId() == 4101){
            handleJob(4101);
        }
        // Returning false tells the system the work is done, so no jobFinished call follows.
        return false;
    }

    private void handleJob(int id) {
        // Nothing is shown while the app is in the foreground, and this run is not rescheduled
        // here.
        if (ActivityLifecycleLogger.isAppForeground()) {
            return;
        }
        NotificationConfig notificationConfig = ConfigStorage.loadNotification();
        if (id == 4098) {
            int count = AppPreferences.getScratchNotifyCount();
            // The count is checked against the configured cap and incremented only when a
            // notification is shown, so a cap of 3 allows notifications at counts 0, 1 and 2.
            if (count < notificationConfig.getScratchCount()) {
                NotificationHelper.showNotification(4098);
                AppPreferences.setScratchNotifyCount(++count);
            }
        } else if (id == 4099) {
            int count = AppPreferences.getSlotCount();
            if (count < notificationConfig.getSlotCount()) {
                NotificationHelper.showNotification(4099);
                AppPreferences.setSlotCount(++count);
            }
        } else if(id == 4101){
            // Job 4101 posts notification ID 4102, not its own ID, and has no count cap.
            NotificationHelper.showNotification(4102);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a run the system stops early is not rescheduled.
        return false;
    }
}
