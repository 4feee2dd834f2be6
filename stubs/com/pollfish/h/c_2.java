// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// l() is told that no survey is available.
package com.pollfish.h;

public interface c_2 {
    void l();
}
