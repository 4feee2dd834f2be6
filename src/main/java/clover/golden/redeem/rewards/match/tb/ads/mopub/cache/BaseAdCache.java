/*
 * Abstract base that hands each ad cache pool the Activity its ads are built against.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.cache;

import android.app.Activity;

/**
 * 广告缓存基类
 */

public abstract class BaseAdCache {

    protected Activity activity;
    public BaseAdCache(Activity activity) {
        this.activity = activity;
    }

}
