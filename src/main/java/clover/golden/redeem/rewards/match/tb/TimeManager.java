/*
 * Keeps an estimate of network time. A background task reads the HTTP Date header from the first
 * server that returns one, stores it with the local clock reading at that moment, and posts a
 * success or failure string on EventBus. getCurrentTime adds the local time elapsed since that
 * sync to the stored server time. The single instance is shared across threads, so the two time
 * fields are written and read under the instance lock and the two flags are volatile.
 */
package clover.golden.redeem.rewards.match.tb;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

public final class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();

    /**
     * Tried in order; the first one whose response has a positive Date header wins. The system
     * property rewards.server.url, when set, puts a server on this machine in their place.
     */
    private static final String[] SERVER_URLS = new String[] {
            "http://www.google.com",
            "http://www.baidu.com",
            "http://www.ntsc.ac.cn"
    };

    /**
     * The local clock reading taken together with serverTime. Both start at 0, so until a sync
     * succeeds getCurrentTime returns plain System.currentTimeMillis().
     */
    private long localSyncTime;
    private long serverTime;
    private volatile boolean synced;
    private volatile boolean updating;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public void syncTime() {
        syncTime(false);
    }

    /**
     * Without force, a new task starts only while no task is marked as updating. With force, one
     * always starts, even alongside a task that is already running.
     */
    public void syncTime(boolean forceUpdate) {
        if (forceUpdate || !updating) {
            new SyncTask().execute();
        }
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Example: if a sync stored serverTime 1,000,000 at local time 400,000, a call at local time
     * 405,000 returns 1,000,000 + 405,000 - 400,000 = 1,005,000.
     */
    public synchronized long getCurrentTime() {
        return serverTime + System.currentTimeMillis() - localSyncTime;
    }

    @SuppressLint("StaticFieldLeak")
    private class SyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            String localUrl = System.getProperty("rewards.server.url");
            // Each server is tried in turn until one yields a usable date. An exception or a zero
            // date moves on to the next server, and if every server fails, synced stays false.
            for (String url : localUrl != null ? new String[] {localUrl} : SERVER_URLS) {
                try {
                    Logger2.logDebug("TimeManager","开始更新时间,服务器地址：" + url);
                    updating = true;
                    synced = false;

                    URL u = new URL(url);
                    URLConnection uc = u.openConnection();
                    try {
                        uc.setConnectTimeout(10000);
                        uc.connect();
                        // getDate returns 0 when the response has no Date header, and this check
                        // counts that as a failure.
                        long date = uc.getDate();
                        if (date > 0) {
                            // Both fields are set together under the lock, so getCurrentTime never
                            // combines a new serverTime with an old localSyncTime.
                            synchronized (TimeManager.this) {
                                serverTime = date;
                                localSyncTime = System.currentTimeMillis();
                            }
                            synced = true;
                            Logger2.logDebug("TimeManager","更新时间成功,serverTime:" + serverTime + ",systemServerFreshTime:" + localSyncTime);
                            break;
                        }
                    } finally {
                        if (uc instanceof HttpURLConnection) {
                            ((HttpURLConnection) uc).disconnect();
                        }
                    }
                } catch (Exception e) {
                    Logger2.logDebug("TimeManager", "更新时间失败：" + e.toString());
                }
            }
            return synced;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Runs on the main thread after the loop ends. It clears the flag so a non-forced
            // syncTime can start a task again.
            updating = false;
            if (success) {
                EventBus.getDefault().post("EVENT_TIME_UPDATE_SUCCESS");
            } else {
                EventBus.getDefault().post("EVENT_TIME_UPDATE_FAILURE");
            }
        }
    }
}
