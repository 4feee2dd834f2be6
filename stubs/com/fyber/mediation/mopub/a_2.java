// Plain stand-in for Fyber's MoPub adapter configuration (obfuscated name kept, as the callers use
// it): only its class name is used.
package com.fyber.mediation.mopub;

public class a_2 {
}
