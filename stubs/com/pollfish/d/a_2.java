// Plain stand-in for the Pollfish survey info (obfuscated name kept, as the callers use it):
// a() CPA, b() incidence rate, c() length of interview, d() survey class. No survey reaches this
// machine, so nothing here makes one.
package com.pollfish.d;

public interface a_2 {
    int a();

    int b();

    int c();

    String d();
}
