/*
 * Listens for the system's once-a-minute time tick and hands each tick to
 * TickerManager.dispatchTick. The receiver is registered in code, once per process, through the
 * application context.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ticker;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimeTickerReceiver extends BroadcastReceiver {
    /**
     * Becomes true only after registration succeeds, so a failed try lets a later call try again.
     */
    private static boolean registered = false;

    static boolean register(Context context) {
        if (registered) {
            return true;
        }

        synchronized (TimeTickerReceiver.class) {
            if (registered) {
                return true;
            }
            // A null context returns false and leaves the flag unset.
            if (null == context) {
                return false;
            }

            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }

            // If registerReceiver throws, the flag stays false and the method returns false.
            try {
                context.registerReceiver(new TimeTickerReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return registered;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // dispatchTick starts its own thread, so this returns without running any task code.
        TickerManager.getInstance(context).dispatchTick();
    }
}
