// Plain stand-in for the Google Mobile Ads consent SDK (obfuscated member names kept, as the
// callers use them): a(status) consent info updated, a(error) update failed.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String errorDescription);
}
