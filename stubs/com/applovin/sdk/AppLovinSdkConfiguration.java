// Plain stand-in for the AppLovin ads SDK: the configuration handed over after initialisation.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
