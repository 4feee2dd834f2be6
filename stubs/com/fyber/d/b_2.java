// Plain stand-in for the Fyber SDK virtual-currency response (obfuscated name kept, as the callers
// use it): a() is the coins earned since the last request.
package com.fyber.d;

public class b_2 {
    private final double deltaOfCoins;

    public b_2(double deltaOfCoins) {
        this.deltaOfCoins = deltaOfCoins;
    }

    public double a() {
        return deltaOfCoins;
    }
}
