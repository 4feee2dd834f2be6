// Plain stand-in for the Fyber SDK virtual-currency error response (obfuscated name kept, as the
// callers use it).
package com.fyber.d;

public class a_2 {
}
