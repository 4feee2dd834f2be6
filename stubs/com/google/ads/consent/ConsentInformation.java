// Plain stand-in for the Google Mobile Ads consent SDK (obfuscated member names kept, as the
// callers use them). No consent server can be reached here: the location counts as unknown, and
// the consent answer is non-personalised until the app sets another.
// a(context) instance, a(status) set the status, a(publisherIds, listener) request an update
// (answered on the main looper), e() is the request location in the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();
    private volatile ConsentStatus status = ConsentStatus.NON_PERSONALIZED;

    public static ConsentInformation a(Context context) {
        return instance;
    }

    public void a(ConsentStatus consentStatus) {
        status = consentStatus;
    }

    public void a(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.a(status);
            }
        });
    }

    public boolean e() {
        return true;
    }
}
