/*
 * Sends app events and purchases to the ThinkingData SDK through an eagerly made singleton. init
 * must run first, because track and trackPurchase both check sdk. track copies the map and the
 * optional value into a JSONObject and keeps each value's own type.
 */
package clover.golden.redeem.rewards.match.tb.statistical.thinking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.statistical.EventAble;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * ThinkingData sink, the default sink of StatisticalManager. Events sent before init are dropped.
 */
public class ThinkingStatistics extends EventAble {
    private static final ThinkingStatistics instance = new ThinkingStatistics();
    private ThinkingAnalyticsSDK sdk;

    public static ThinkingStatistics getInstance() {
        return instance;
    }

    private ThinkingStatistics() {
    }

    public void init(Application application) {
        // Replaces sdk on each call, using the SDK's shared instance for the application.
        sdk = ThinkingAnalyticsSDK.sharedInstance(application, "YOUR_THINKING_APP_ID");
    }

    @Override
    public void track(Context context, String eventName, Object value, Map<String, Object> map) {
        if (stopped || sdk == null || TextUtils.isEmpty(eventName)) return;
        JSONObject properties = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Values keep their type; with Android's JSONObject a null value leaves the
                    // key out, and a NaN or infinite double throws JSONException.
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
            if (value != null) {
                // Written last, so it overrides a map entry named value.
                properties.put("value", value);
            }
        } catch (JSONException e) {
            // Any JSONException drops the whole event rather than sending it partly filled.
            return;
        }
        sdk.track(eventName, properties);
    }

    @Override
    public void trackPurchase(Context context, BigDecimal price, Currency currency) {
        if (sdk == null) return;
        JSONObject properties = new JSONObject();
        try {
            // Here the price goes under the key price, not value.
            properties.put("price", price.doubleValue());
            properties.put("currency", currency.getCurrencyCode());
        } catch (JSONException e) {
            return;
        }
        sdk.track("purchase", properties);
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
        return StatisticalManager.TYPE_THINKING;
    }
}
