// Plain stand-in for the Google Mobile Ads consent form (obfuscated member names kept, as the
// callers use them): a() loads it, b() shows it; the form answers non-personalised and closes.
// Every callback runs on the main looper. Builder: a(listener), a() personalised option,
// b() non-personalised option, c() build.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.a();
            }
        });
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConsentInformation.a(context).a(ConsentStatus.NON_PERSONALIZED);
                if (listener == null) return;
                listener.b();
                listener.a(ConsentStatus.NON_PERSONALIZED, false);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder a() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
