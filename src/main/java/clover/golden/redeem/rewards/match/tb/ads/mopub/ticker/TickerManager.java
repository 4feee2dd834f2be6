/*
 * Runs periodic tasks off the system's once-a-minute time tick. The singleton registers
 * TimeTickerReceiver when it is built, and each tick calls dispatchTick, which asks every added
 * task on a new thread whether it is due. A due task's schedule waits a random delay if asked,
 * then runs on the main thread or a worker. There it asks the subclass's canShow with today's
 * count from the shared counter, and on true calls markShown to store the time and raise the
 * count. The manager and its counter read and write the same preferences file.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ticker;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class TickerManager extends TickerPreferences {

    /**
     * volatile makes the double-checked locking in getInstance sound, so no thread sees a partly
     * built manager.
     */
    private static volatile TickerManager instance;
    private List<TickerTask> tasks = new CopyOnWriteArrayList<TickerTask>();
    private DayCounterPreferences counter = null;
    private Context context = null;

    /**
     * Building the manager is what starts the ticks. register does nothing after its first
     * success, so a second manager would not add a second receiver.
     */
    private TickerManager(Context context) {
        super(context);
        this.context = context;
        counter = new DayCounterPreferences(context);

        TimeTickerReceiver.register(context);
    }

    public static final TickerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TickerManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used and later ones are ignored. The
                    // application context is kept so the process-wide singleton never holds an
                    // activity.
                    if (!(context instanceof Application)) {
                        context = context.getApplicationContext();
                    }
                    instance = new TickerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds a task that each later tick checks. The list is copied on write, so a task can be added
     * while a tick walks it.
     */
    public void addTask(TickerTask task) {
        tasks.add(task);
    }

    protected DayCounterPreferences getCounter() {
        return this.counter;
    }

    /**
     * The loop runs on a fresh thread for each tick, so the receiver's onReceive returns without
     * running task code. synchronized covers only starting that thread, not the tasks it runs.
     */
    synchronized void dispatchTick() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Iterator<TickerTask> iter = tasks.iterator();
                while (iter.hasNext()) {
                    TickerTask task = iter.next();
                    // A null entry is skipped. isDue and schedule run on the worker thread started
                    // above.
                    if (task != null && task.isDue(context)) {
                        task.schedule(context);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * For each key it stores a day stamp under key + "_day" and a count under key + "_count", in
     * the same file the manager uses.
     */
    class DayCounterPreferences extends TickerPreferences {
        public DayCounterPreferences(Context context) {
            super(context);
        }

        private final String daySuffix = "_day";
        private final String countSuffix = "_count";

        public void saveTime(Context context, String key, long accessTime) {
            if (TextUtils.isEmpty(key)) {
                return;
            }

            saveLong(context, key, accessTime);
        }

        /**
         * Returns -2 for an empty key and -1 if the key was never counted. It returns 0 if the
         * last count was on an earlier day, else the stored count. Example: "a_day" holds today
         * and "a_count" holds 3, so it returns 3.
         */
        public int getDailyCount(Context context, String key) {
            if (TextUtils.isEmpty(key)) {
                return -2;
            }

            int day = this.getInt(context, key + daySuffix, 0);
            if (day == 0) {
                return -1;
            }

            if (today() > day) {
                return 0;
            }

            return this.getInt(context, key + countSuffix, -1);
        }

        /**
         * On a new day it stores today's stamp and restarts at 1. On the same day it adds 1.
         * Example: a count of 3 today becomes 4, and the next day it becomes 1.
         */
        public void increment(Context context, String key) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            int day = this.getInt(context, key + daySuffix, 0);
            int today = today();
            int count = 0;
            if (today > day) {
                this.saveInt(context, key + daySuffix, today);
            } else {
                count = this.getInt(context, key + countSuffix, 0);
            }
            this.saveInt(context, key + countSuffix, ++count);
        }

        /**
         * Gives year*10000 + month*100 + day, with the month taken from Calendar and counted from
         * 0. Month*100 + day stays below 10000, so the stamp grows with each later day, even
         * across a year end.
         */
        public int today() {
            Calendar c = Calendar.getInstance();
            return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE);
        }

        @Override
        protected int getMode(Context context) {
            return Context.MODE_PRIVATE;
        }

        @Override
        protected String getPrefsName(Context context) {
            return "__toollib_ticker_updatetime";
        }

    }


    /**
     * A subclass supplies canShow. lastShownTime lives in the field, and isDue reads only the
     * field, never the saved copy. After the process restarts it starts at 0, so a task is due at
     * the first tick.
     */
    public static abstract class TickerTask {

        private boolean randomDelay;
        private boolean postToMain;

        private boolean disabled;
        private String key;
        private Context context;

        private long lastShownTime;
        private long intervalMillis;

        /**
         * The key names the task's daily count and last shown time in the counter's file. The
         * application context is kept, so a task never holds an activity.
         */
        protected TickerTask(Context context, String key, long intervalMillis, boolean randomDelay, boolean postToMain) {
            this.context = context.getApplicationContext();
            this.key = key;
            this.intervalMillis = intervalMillis;
            this.randomDelay = randomDelay;
            this.postToMain = postToMain;
        }

        /**
         * An interval of one minute or less is due on every tick. Otherwise the task is due once
         * the elapsed time exceeds the interval minus 20 s, so a tick that lands a little early
         * still counts. Example: a 300000 ms interval is due once more than 280000 ms have passed.
         */
        protected boolean isDue(Context context) {

            if ((!disabled)) {

                long lastShownTime = this.lastShownTime;
                long now = System.currentTimeMillis();

                if (intervalMillis <= 60 * 1000) {
                    return true;
                }

                if (now - lastShownTime > intervalMillis - 20 * 1000) {
                    return true;
                }
            }
            return false;
        }

        protected final void schedule(Context context) {
            boolean postToMain = this.postToMain;
            boolean randomDelay = this.randomDelay;

            // With randomDelay the wait is whole seconds taken from r % 40. Example: r = 85 gives
            // 85 % 40 = 5, so 5000 ms.
            long delay = 0;
            if (randomDelay) {
                Random random = new Random(System.nanoTime());
                int r = Math.abs(random.nextInt());
                delay = (r % 40) * 1000L;
            }
            // The daily count is read when the runnable runs, after any delay, not when it is
            // scheduled. markShown is called only when canShow says yes.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (canShow(TickerTask.this.context, TickerManager.getInstance(TickerTask.this.context).getCounter().getDailyCount(TickerTask.this.context, getKey()))) {
                        markShown();
                    }
                }
            };

            // There are four paths: a delayed post or an immediate post to the main looper, or a
            // worker that sleeps first or runs at once. An interrupted sleep still runs the task.
            if (postToMain) {
                if (randomDelay) {
                    mainHandler.postDelayed(task, delay);
                } else {
                    mainHandler.post(task);
                }
            } else {
                if (randomDelay) {
                    final long sleepMillis = delay;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(sleepMillis);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            task.run();
                        }
                    });
                    thread.start();
                } else {
                    Thread thread = new Thread(task);
                    thread.start();
                }
            }
        }

        public abstract boolean canShow(Context context, int dailyCount);

        /**
         * A single static handler on the main looper, made when the class loads and shared by
         * every task.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * The field is set first, so isDue sees the new time at once. Then the time is saved and
         * today's count under the task's key rises by one.
         */
        public final void markShown() {
            lastShownTime = System.currentTimeMillis();
            TickerManager.getInstance(context).getCounter().saveTime(context, getKey(), lastShownTime);
            TickerManager.getInstance(context).getCounter().increment(context, getKey());
        }

        public final String getKey() {
            return key;
        }
    }

    /**
     * The manager's own file name matches the counter's, so both share one preferences file.
     */
    @Override
    protected int getMode(Context context) {
        return Context.MODE_PRIVATE;
    }

    @Override
    protected String getPrefsName(Context context) {
        return "__toollib_ticker_updatetime";
    }
}
