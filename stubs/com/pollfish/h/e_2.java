// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// n() is told that the user rejected the survey.
package com.pollfish.h;

public interface e_2 {
    void n();
}
