// Plain stand-in for a Pollfish survey listener (obfuscated name kept, as the callers use it):
// m() is told that the user is not eligible.
package com.pollfish.h;

public interface d_2 {
    void m();
}
