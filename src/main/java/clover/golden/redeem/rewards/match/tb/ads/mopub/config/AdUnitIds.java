/*
 * Three public constant arrays of ad unit id strings, each with one entry. The final modifier
 * fixes only the array reference, so the array elements can still be reassigned.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.config;

/**
 * 广告ID
 */

public class AdUnitIds {

    public static final String[] primaryAdIds = {
            "YOUR_AD_UNIT_ID_1",
    };

    public static final String[] secondaryAdIds = {
            "YOUR_AD_UNIT_ID_2"
    };

    public static final String[] tertiaryAdIds = {
            "YOUR_AD_UNIT_ID_3",
    };

}
