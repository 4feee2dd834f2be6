/*
 * Forwards ad analytics events to StatisticalManager using the application context. showInterEvent
 * and showRewardEvent send a milestone event only when the count is exactly 10, 20 or 30; any
 * other count, such as 15 or 40, sends nothing. sendEvent and sendEventWithParams pass the event
 * name, and the parameter map, straight through.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.tracking;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

import java.util.Map;

/**
 * 广告事件上报
 */

public class AdEventReporter {

    /**
     * Counts are matched exactly, so a counter that jumps from 9 to 11 never reports the
     * inter_show_10 milestone.
     */
    public static void showInterEvent(int count) {
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "inter_show_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "inter_show_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "inter_show_30");
        }
    }
    /**
     * Uses the same milestones as showInterEvent with rv_ event names, so the two counters report
     * separately.
     */
    public static void showRewardEvent(int count) {
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rv_show_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rv_show_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rv_show_30");
        }
    }

    public static void sendEvent(String event) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), event);
    }
    public static void sendEventWithParams(String event, Map<String, Object> params) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), event, params);
    }

}
