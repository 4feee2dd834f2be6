// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// a(info) is told that a survey was completed.
package com.pollfish.h;

public interface f {
    void a(com.pollfish.d.a_2 surveyInfo);
}
