// Plain stand-in for the Bugly crash reporting SDK: no crash server can be reached here, so
// nothing is installed and crashes go only to the system's own log.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
