// Plain stand-in for the MoPub ads SDK logger: only the log levels the app names.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG, INFO
    }
}
