// Plain stand-in for MoPub's AdMob adapter configuration: only its class name is used.
package com.mopub.mobileads;

public class GooglePlayServicesAdapterConfiguration {
}
