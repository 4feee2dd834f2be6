// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// b(info) is told that a survey was received.
package com.pollfish.h;

public interface g {
    void b(com.pollfish.d.a_2 surveyInfo);
}
