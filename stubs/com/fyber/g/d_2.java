// Plain stand-in for the Fyber SDK offer-wall requester (obfuscated name kept, as the callers use
// it): d_2.a(callback).a(context) answers, on the main looper, an intent that opens the offer-wall
// stand-in, which has no offers here.
package com.fyber.g;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.OfferWallActivity;

public class d_2 {
    private final e_2 callback;

    private d_2(e_2 callback) {
        this.callback = callback;
    }

    public static d_2 a(e_2 callback) {
        return new d_2(callback);
    }

    public void a(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new Intent(context, OfferWallActivity.class));
            }
        });
    }
}
