/*
 * Maps between five payment channel names and the ids 1 to 5, in both directions. An unknown name
 * gives 0 and an unknown id gives an empty string.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.payment;

public class PayChannelMapper {

    /**
     * Matching is exact and case-sensitive. Per Java's String switch, a null payChannel throws
     * NullPointerException.
     */
    public static int toChannelId(String payChannel) {
        switch (payChannel) {
            case "PayPal":
                return 1;
            case "Amazon":
                return 2;
            case "Google Play":
                return 3;
            case "Starbucks":
                return 4;
            case "Walmart":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Callers such as ExchangeRecordPresenter treat the empty string as "no known channel" and
     * fall back to their own label.
     */
    public static String toChannelName(int wdTyp) {
        switch (wdTyp) {
            case 1:
                return "PayPal";
            case 2:
                return "Amazon";
            case 3:
                return "Google Play";
            case 4:
                return "Starbucks";
            case 5:
                return "Walmart";
            default:
                return "";
        }
    }
}
