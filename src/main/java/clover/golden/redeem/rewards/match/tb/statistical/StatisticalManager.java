/*
 * Singleton hub that fans analytics events out to registered EventAble backends. Backends live in
 * a map keyed by their simple class name, so there is at most one per class. Send, LTV, custom,
 * start and stop calls walk the map under a read lock and forward to each backend whose
 * matchesType accepts the requested type, while add and remove take the write lock. initializeSdk
 * starts the crash reporter and the AppsFlyer and Thinking SDKs, then registers the three built-in
 * backends; before that, sends reach only backends added through addEventAble.
 */
package clover.golden.redeem.rewards.match.tb.statistical;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.statistical.appsflyer.AppsFlyerEvent;
import clover.golden.redeem.rewards.match.tb.statistical.firebase.FirebaseStatistics;
import clover.golden.redeem.rewards.match.tb.statistical.thinking.ThinkingStatistics;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Utilitário para envio de log para tools de estatística
 *
 */
@Keep
public class StatisticalManager {

    /**
     * Matches every backend in matchesType. The TYPE_ constants are distinct powers of two (1, 4,
     * 8, 16), but they are compared for equality and are not combined.
     */
    public static final int EVENT_ALL = Integer.MAX_VALUE;
    public static final int TYPE_APPSFLYER = 1;
    public static final int TYPE_FIREBASE = 1 << 2;
    public static final int TYPE_THINKING = 1 << 3;
    public static final int TYPE_FACEBOOK = 1 << 4;
    private static final StatisticalManager mInstance = new StatisticalManager();
    public static final String EVENT_LOG_TAG = "lib_statistical_tag";
    /**
     * Target of the sendDefaultEvent overloads. With TYPE_THINKING (8), only a backend whose
     * getType returns 8 receives those events.
     */
    private int mDefaultType = TYPE_THINKING;
    /**
     * Keyed by getSimpleName of the backend's class and guarded by mReadWriteLock.
     */
    private Map<String, EventAble> mEvents = new HashMap<>();
    private ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private EventLogger mLogger;

    private StatisticalManager() {
        super();
    }

    public static final StatisticalManager getInstance() {
        return mInstance;
    }

    /**
     * The SDKs are started before their backends are registered. A second call finds the class
     * names already present and adds no backends, but it runs the SDK init calls again.
     */
    public void initializeSdk(Application application) {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
        AppsFlyerEvent.getInstance().initialize(application);
        ThinkingStatistics.getInstance().init(application);
        addEventAble(AppsFlyerEvent.getInstance());
        addEventAble(FirebaseStatistics.getInstance(application));
        addEventAble(ThinkingStatistics.getInstance());
    }

    /**
     * enviar evento
     */
    public void sendDefaultEvent(Context context, String eventName) {
        sendEvent(context, mDefaultType, eventName);
    }

    public void sendDefaultEvent(Context context, String eventName, String value) {
        sendEvent(context, mDefaultType, eventName, value);
    }

    public void sendDefaultEvent(Context context, String eventName, Map<String, Object> map) {
        sendEvent(context, mDefaultType, eventName, map);
    }

    public void sendAllEvent(Context context, String eventName) {
        sendEvent(context, EVENT_ALL, eventName);
    }

    public void sendAllEvent(Context context, String eventName, String value) {
        sendEvent(context, EVENT_ALL, eventName, value);
    }

    public void sendAllEvent(Context context, String eventName, Map<String, Object> map) {
        sendEvent(context, EVENT_ALL, eventName, map);
    }

    /**
     * Empty or null names are dropped before the logger or any backend sees them. The read lock
     * lets several sends run at once while add and remove wait.
     */
    public void sendEvent(Context context, int type, String eventName) {
        if (TextUtils.isEmpty(eventName))
            return;
        if (mLogger != null) {
            mLogger.log(type, eventName, null);
        }

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.matchesType(type)) {
                eventAble.send(context, eventName);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Unlike the other two overloads, this one does not call mLogger. The string reaches each
     * backend's track as its value argument.
     */
    public void sendEvent(Context context, int type, String eventName, String value) {
        if (TextUtils.isEmpty(eventName))
            return;
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.matchesType(type)) {
                eventAble.send(context, eventName, value);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * The same map instance is passed to each matching backend in turn. A backend that modifies
     * it, as AppsFlyerEvent does, changes what the backends after it receive.
     */
    public void sendEvent(Context context, int type, String eventName, Map<String, Object> map) {
        if (TextUtils.isEmpty(eventName))
            return;
        if (mLogger != null) {
            mLogger.log(type, eventName, map);
        }

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.matchesType(type)) {
                eventAble.send(context, eventName, map);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * 发送ltv事件
     */
    public void sendAllLtvEvent(Context context, BigDecimal price, Currency currency) {
        sendLtvEvent(context, EVENT_ALL, price, currency);
    }

    /**
     * There is no name guard or logger call here. Each matching backend's trackPurchase gets the
     * price and currency exactly as passed in.
     */
    public void sendLtvEvent(Context context, int type, BigDecimal price, Currency currency) {
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.matchesType(type)) {
                eventAble.trackPurchase(context, price, currency);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Backends are chosen by the event's own type, and for each one the event's callback decides
     * what to send. A null event is ignored.
     */
    public void sendEventCustom(Context context, CustomEvent customEvent, Bundle bundle) {
        if (customEvent == null) {
            return;
        }

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.matchesType(customEvent.getType())) {
                customEvent.dispatch(context, eventAble, bundle);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Returns false and replaces nothing when a backend with the same simple class name is already
     * registered, even if it is a different instance. The write lock makes an add wait for any
     * running sends to finish.
     */
    public synchronized boolean addEventAble(EventAble eventAble) {
        boolean success = false;
        mReadWriteLock.writeLock().lock();
        if (!mEvents.containsKey(eventAble.getClass().getSimpleName())) {
            mEvents.put(eventAble.getClass().getSimpleName(), eventAble);
            success = true;
        }
        mReadWriteLock.writeLock().unlock();
        return success;
    }

    /**
     * Matches by class name only, so any instance of the registered class removes it. The context
     * argument is not used.
     */
    public synchronized boolean removeEventAble(Context context, EventAble eventAble) {
        boolean success = false;
        mReadWriteLock.writeLock().lock();
        // keys are stored by simple class name in addEventAble
        if (mEvents.containsKey(eventAble.getClass().getSimpleName())) {
            mEvents.remove(eventAble.getClass().getSimpleName());
            success = true;
        }
        mReadWriteLock.writeLock().unlock();
        return success;
    }

    /**
     * Calls stop on every backend whatever its type. The backends stay registered, so
     * startAllEvent can call start on them again.
     */
    public void stopAllEvent(Context context) {
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null) {
                eventAble.stop(context);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    public void startAllEvent(Context context) {
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, EventAble> entry : mEvents.entrySet()) {
            EventAble eventAble = entry.getValue();
            if (eventAble != null) {
                eventAble.start(context);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * 设置log记录
     */
    public void setLogger(EventLogger logger) {
        // Not guarded by the lock. A null logger turns logging off, because the sends check for
        // null first.
        mLogger = logger;
    }

    public EventLogger getLogger() {
        return mLogger;
    }

    public int getDefaultType() {
        return mDefaultType;
    }
}
