// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// e() is told that the panel closed.
package com.pollfish.h;

public interface a_2 {
    void e();
}
