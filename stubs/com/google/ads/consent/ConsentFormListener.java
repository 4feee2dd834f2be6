// Plain stand-in for the Google Mobile Ads consent SDK (obfuscated member names kept, as the
// callers use them): a() form loaded, b() opened, a(status, adFree) closed, a(error) error.
package com.google.ads.consent;

public interface ConsentFormListener {
    void a();

    void b();

    void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void a(String errorDescription);
}
