// Plain stand-in for the Fyber SDK start (obfuscated name kept, as the callers use it):
// a(appId, activity).b(securityToken).b() starts it; there is no Fyber service to reach here.
package com.fyber;

import android.app.Activity;

public class a_2 {
    private a_2() {
    }

    public static a_2 a(String appId, Activity activity) {
        return new a_2();
    }

    public a_2 b(String securityToken) {
        return this;
    }

    public void b() {
    }
}
