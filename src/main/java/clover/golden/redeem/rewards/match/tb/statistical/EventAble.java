/*
 * Base class for one analytics backend. Every public send overload goes through logAndTrack, which
 * writes a debug line to Logcat and then calls the subclass's track. The manager uses matchesType
 * to pick which backends get an event, and start and stop toggle the shared stopped flag.
 */
package clover.golden.redeem.rewards.match.tb.statistical;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public abstract class EventAble {

    /**
     * Read by subclasses; AppsFlyerEvent's track returns early while it is true.
     */
    protected boolean stopped = false;

    public final void send(Context context, String eventName) {
        logAndTrack(context, eventName, null, null);

    }

    public final void send(Context context, String eventName, Object value) {
        logAndTrack(context, eventName, value, null);
    }

    public final void send(Context context, String eventName, Map<String, Object> map) {
        logAndTrack(context, eventName, null, map);
    }

    /**
     * Only the name and the map are logged; a non-null value is passed to track but never written
     * to the log.
     */
    private void logAndTrack(Context context, String eventName, Object value, Map<String, Object> map) {
        if (map == null){
            Log.d(StatisticalManager.EVENT_LOG_TAG, getTypeName() + "=" + "Name:" + eventName);
        }else{
            Log.d(StatisticalManager.EVENT_LOG_TAG, getTypeName() + "=" + "Name:" + eventName + " map:" + map.toString());
        }

        track(context, eventName, value, map);
    }

    private String getTypeName() {
        switch (getType()) {
            case StatisticalManager.TYPE_APPSFLYER:
                return "AppsFlyer";
            case StatisticalManager.TYPE_FIREBASE:
                return "Firebase";
            case StatisticalManager.TYPE_THINKING:
                return "Thingking";
            case StatisticalManager.TYPE_FACEBOOK:
                return "Facebook";
            default:
                return "unknown";
        }
    }

    /**
     * Uses exact comparison, not a bit test. EVENT_ALL matches every backend, but a combined mask
     * such as 1|4 = 5 equals no backend type and matches none.
     */
    public final boolean matchesType(int type) {
        return (type == StatisticalManager.EVENT_ALL || type == getType());
    }

    public abstract int getType();

    public abstract void start(Context context);

    public abstract void track(Context context, String eventName, Object value, Map<String, Object> map);

    public abstract void trackPurchase(Context context, BigDecimal price, Currency currency);

    public abstract void stop(Context context);
}
