// Plain stand-in for the Google Mobile Ads consent SDK: the consent answers.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED
}
