// Plain stand-in for the Fyber SDK virtual-currency requester (obfuscated name kept, as the
// callers use it): i.a(callback).a(context) answers on the main looper the coins earned since the
// last answer: none, since no offer can be completed here, unless a test has set them.
package com.fyber.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.d.b_2;

public class i {
    /** The coins that the next answer reports; only a test's own call sets them. */
    private static double nextDeltaOfCoins;

    private final h callback;

    private i(h callback) {
        this.callback = callback;
    }

    public static i a(h callback) {
        return new i(callback);
    }

    /** For tests: the next answer reports these coins as earned on the offer wall. */
    public static void setNextDeltaOfCoins(double coins) {
        nextDeltaOfCoins = coins;
    }

    public void a(Context context) {
        final double coins = nextDeltaOfCoins;
        nextDeltaOfCoins = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new b_2(coins));
            }
        });
    }
}
