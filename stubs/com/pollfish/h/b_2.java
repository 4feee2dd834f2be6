// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// k() is told that the panel opened.
package com.pollfish.h;

public interface b_2 {
    void k();
}
