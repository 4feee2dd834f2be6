/*
 * Decides whether an ad should be held back, using the show count, last show time, daily limit and
 * freeze windows kept in AdPrefs. The check passes on the first show, and on any call on a later
 * day than the last show. On the same day it blocks when either the count limit or the freeze
 * window applies. It never increments the count or writes the show time; its only write resets the
 * count to zero.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.initializers;

import clover.golden.redeem.rewards.match.tb.ads.mopub.config.AdPrefs;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.DateUtils;

/**
 * 广告展示限制器
 * 
 * 通过应用两个主要规则来决定是否应该显示广告：
 * 1. 每日展示次数限制：防止用户在一天内看到过多的广告
 * 2. 冻结时间限制：防止在短时间内连续显示多个广告
 * 
 * 使用方式：
 * - 在决定显示广告前调用shouldBlockAd方法
 * - 通过返回值判断是否应该显示广告
 */
public class AdDisplayLimiter {

    /**
     * 判断是否应该阻止显示广告
     * 
     * @param isLowMemory 为true时使用另一组冻结时间配置
     * @return true表示应该阻止显示广告，false表示可以显示广告
     */
    public static boolean shouldBlockAd(boolean isLowMemory) {
        // 获取当前显示次数和上次显示时间
        int currentAdshowCount = AdPrefs.getCurrentShowCount();
        // The count is tested first, so the stored time is never compared while no show has been
        // counted.
        long lastAdshowTime = AdPrefs.getLastShowTime();
        
        // 尚未展示过广告时，不需要阻止
        if (currentAdshowCount == 0) {
            AdLogger.logDebug("未显示过广告不进行判断处理");
            return false;
        }
        
        // 检查是否为同一天，如果不是，则重置显示次数
        if (DateUtils.isSameDay(lastAdshowTime, System.currentTimeMillis())) {
            // 计算自上次显示广告以来的时间间隔（毫秒）
            long timeDiffInMillis = System.currentTimeMillis() - lastAdshowTime;
            
            // 判断是否超过每日展示次数上限
            boolean isAdCountExceeded = currentAdshowCount > AdPrefs.getAdCountLimit();
            
            // 判断是否在冻结时间内
            boolean isFreezeTime;
            if (isLowMemory) {
                // Freeze settings are multiplied by 1000 to compare with the millisecond gap: with
                // a setting of 30, a show 20 000 ms ago gives 20000 < 30000 and blocks.
                isFreezeTime = timeDiffInMillis < (AdPrefs.getFreezeTimeHigh() * 1000);
            } else {
                isFreezeTime = timeDiffInMillis < (AdPrefs.getFreezeTimeNew() * 1000);
            }
            
            // 记录阻止显示的原因
            if (isFreezeTime) {
                // Each reason is logged on its own, so one call can log both lines.
                AdLogger.logDebug("未满足广告冻结时间限制");
            }
            // The count test is strict: with a limit of 5, a count of 5 still passes and only 6 or
            // more blocks.
            if (isAdCountExceeded) {
                AdLogger.logDebug("超过当天插屏广告显示次数上限");
            }
            
            // 如果超过每日限制或在冻结时间内，则阻止显示
            return isAdCountExceeded || isFreezeTime;
        } else {
            // 不是同一天，重置显示次数
            AdPrefs.setCurrentShowCount(0);
            AdLogger.logDebug("超过一天使用时间，广告展示次数清零");
            // A new day allows the ad whatever the freeze window, even when the last show was
            // moments before midnight.
            return false;
        }
    }
}
