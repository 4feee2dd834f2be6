/*
 * AppsFlyer-backed analytics backend, held as a singleton. initialize starts the AppsFlyer SDK and
 * registers a conversion listener, which sorts the install into the PrefsHelper flag and announces
 * the result with a local broadcast. track and trackPurchase forward events to AppsFlyer, and the
 * inherited stopped flag, set by start and stop, silences track.
 */
package clover.golden.redeem.rewards.match.tb.statistical.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.EventAble;
import clover.golden.redeem.rewards.match.tb.statistical.PrefsHelper;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvent extends EventAble {
    private static final AppsFlyerEvent instance = new AppsFlyerEvent();

    public static final AppsFlyerEvent getInstance() {
        return instance;
    }

    private AppsFlyerEvent() {
    }

    public void initialize(final Application application) {
        AppsFlyerLib.getInstance().startTracking(application, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setDebugLog(false);
        // The listener unregisters itself after the first install-conversion result, success or
        // failure, so only one result per registration is handled.
        AppsFlyerLib.getInstance().registerConversionListener(application, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                String afStatus = "";
                String mediaSource = "";
                // Defaults to true, so data without is_first_launch is still classified.
                // Boolean.parseBoolean turns any value but "true" (ignoring case), null included,
                // into false.
                boolean isFirstLaunch = true;

                for (String attrName : conversionData.keySet()) {
                    if ("af_status".equals(attrName)) {
                        afStatus = conversionData.get(attrName);
                    } else if ("is_first_launch".equals(attrName)) {
                        isFirstLaunch = Boolean.parseBoolean(conversionData.get(attrName));
                    } else if ("media_source".equals(attrName)) {
                        mediaSource = conversionData.get(attrName);
                    }
                }

                // The order sets priority: a matching media source stores false whatever af_status
                // says. Otherwise Organic and Error store true and Non-organic stores false. Any
                // other status stores nothing. Example: af_status Organic with the matching media
                // source stores false.
                if (isFirstLaunch) {

                    if ("GoldenTB".equals(mediaSource)) {
                        PrefsHelper.setUserNat(application, false);
                    } else if ("Organic".equals(afStatus)) {
                        PrefsHelper.setUserNat(application, true);
                    } else if ("Non-organic".equals(afStatus)) {
                        PrefsHelper.setUserNat(application, false);
                    } else if ("Error".equals(afStatus)) {
                        PrefsHelper.setUserNat(application, true);
                    }
                }

                // Sent after every successful load, even when nothing was stored.
                LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("com.money.lib.statistical.ACTION_APPSFLYER_INIT"));
                AppsFlyerLib.getInstance().unregisterConversionListener();
            }

            @Override
            public void onInstallConversionFailure(String error) {
                Logger2.debug(error);

                // Only when no flag was ever stored is it set to true and the broadcast sent; on
                // later launches a failure changes nothing.
                if (PrefsHelper.isFirstLaunch(application)) {
                    PrefsHelper.setUserNat(application, true);
                    LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("com.money.lib.statistical.ACTION_APPSFLYER_INIT"));
                }

                AppsFlyerLib.getInstance().unregisterConversionListener();
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        });
    }

    @Override
    public void trackPurchase(Context context, BigDecimal price, Currency currency) {
        HashMap<String, Object> eventValues = new HashMap<>();
        // Sends af_purchase with an empty value map; price and currency are not read.
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValues);
    }

    @Override
    public void track(Context context, String eventName, Object value, Map<String, Object> map) {
        if (stopped) return;
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // A null map is replaced with a new one; a non-null map belongs to the caller and is
        // changed in place.
        if (map == null) {
            map = new HashMap<>();
        }

        // The value and the placeholder are both stored under the event name, which is removed
        // again before sending, so trackEvent never gets that key. Example: track(ctx, "win", 5,
        // null) sends "win" with a map that holds only aa_info.
        if (value != null) {
            map.put(eventName, value);
        }

        if (!map.containsKey(eventName)) {
            map.put(eventName, eventName);
        }

        // Packs the total and current coin and money values from AppPreferences into one string.
        map.put("aa_info", "c:" + AppPreferences.getTotalCoinValue() + ",m:" + AppPreferences.getTotalMoneyValue() + "|c_c:" + AppPreferences.getCurrentCoinValue() + ",c_m:" + AppPreferences.getCurrentMoneyValue());

        map.remove(eventName);

        AppsFlyerLib.getInstance().trackEvent(context, eventName, map);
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
        return StatisticalManager.TYPE_APPSFLYER;
    }
}
