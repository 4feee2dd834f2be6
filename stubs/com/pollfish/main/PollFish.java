// Plain stand-in for the Pollfish survey SDK (the survey service cannot be reached here):
// a(activity, params) starts it and tells an activity that listens for it, on the main looper,
// that no survey is available; a() shows and b() hides the survey panel, which has nothing to show.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pollfish.h.c_2;

public class PollFish {
    public static void a(final Activity activity, ParamsBuilder params) {
        if (!(activity instanceof c_2)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((c_2) activity).l();
            }
        });
    }

    public static void a() {
    }

    public static void b() {
    }

    public static class ParamsBuilder {
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder a(ViewGroup userLayout) {
            return this;
        }

        public ParamsBuilder a(boolean value) {
            return this;
        }

        public ParamsBuilder b(boolean value) {
            return this;
        }

        public ParamsBuilder a() {
            return this;
        }
    }
}
