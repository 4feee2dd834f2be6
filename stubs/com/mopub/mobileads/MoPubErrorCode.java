// Plain stand-in for the MoPub ads SDK error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_NOT_AVAILABLE
}
