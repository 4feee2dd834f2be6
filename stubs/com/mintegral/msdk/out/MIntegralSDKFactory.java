// Plain stand-in for the Mintegral ads SDK: it holds nothing here, so release has nothing to free.
package com.mintegral.msdk.out;

public class MIntegralSDKFactory {
    private static final Sdk SDK = new Sdk();

    public static Sdk getMIntegralSDK() {
        return SDK;
    }

    public static class Sdk {
        public void release() {
        }
    }
}
