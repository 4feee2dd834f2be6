/*
 * Forwards app events and purchases to Firebase Analytics through one lazily created instance.
 * track turns the parameter map and the optional value into a Bundle of strings. start and stop
 * switch the inherited stopped flag that track checks first.
 */
package clover.golden.redeem.rewards.match.tb.statistical.firebase;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.statistical.EventAble;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * Firebase Analytics sink. Every event parameter is sent as a string.
 */
public class FirebaseStatistics extends EventAble {
    private static FirebaseStatistics instance;
    private final FirebaseAnalytics analytics;

    private FirebaseStatistics(Application application) {
        analytics = FirebaseAnalytics.getInstance(application);
    }

    /**
     * Synchronized so that two first calls still make one instance; only the first call's
     * application is used, and later arguments are ignored.
     */
    public static synchronized FirebaseStatistics getInstance(Application application) {
        if (instance == null) {
            instance = new FirebaseStatistics(application);
        }
        return instance;
    }

    @Override
    public void track(Context context, String eventName, Object value, Map<String, Object> map) {
        if (stopped || TextUtils.isEmpty(eventName)) return;
        Bundle params = new Bundle();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // String.valueOf turns a null value into the text null and a number into its
                // decimal text.
                params.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (value != null) {
            // Put after the map, so it replaces any map entry also named value.
            params.putString("value", String.valueOf(value));
        }
        analytics.logEvent(eventName, params);
    }

    @Override
    public void trackPurchase(Context context, BigDecimal price, Currency currency) {
        Bundle params = new Bundle();
        // Purchases send the price as a double under value, plus the ISO 4217 currency code; a
        // null price or currency throws.
        params.putDouble("value", price.doubleValue());
        params.putString("currency", currency.getCurrencyCode());
        analytics.logEvent("purchase", params);
    }

    @Override
    public void start(Context context) {
        stopped = false;
    }

    @Override
    public void stop(Context context) {
        stopped = true;
    }

    @Override
    public int getType() {
        return StatisticalManager.TYPE_FIREBASE;
    }
}
