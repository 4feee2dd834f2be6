// Plain stand-in for the Fyber SDK virtual-currency requester (obfuscated name kept, as the
// callers use it): i.a(callback).a(context) answers on the main looper that no new coins were
// earned, since no offer can be completed here.
package com.fyber.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.d.b_2;

public class i {
    private final h callback;

    private i(h callback) {
        this.callback = callback;
    }

    public static i a(h callback) {
        return new i(callback);
    }

    public void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new b_2(0));
            }
        });
    }
}
