// Plain stand-in for the MoPub ads SDK: the listener told when initialisation has finished.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
