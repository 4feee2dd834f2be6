// Plain stand-in for the Fyber SDK request error (obfuscated name kept, as the callers use it).
package com.fyber.g;

public class f {
}
