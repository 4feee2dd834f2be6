/*
 * Small string helpers: replacing commas with dots and coloring a substring in bold inside a
 * SpannableString.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.graphics.Typeface;
import android.text.SpannableString;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.widget.ColorSpan;

public class StringUtils {
    public static String replaceCommaWithDot(String input){
        // Replace every comma with a dot
        return input.replaceAll(",", ".");
    }

    public static void applyImageSpan(String inputStr, SpannableString spannableString, String subStr, int colorResId) {
        ColorSpan span = new ColorSpan(MoneyApplication.getAppContext(), colorResId, Typeface.BOLD);
        // Only the first occurrence of subStr is spanned; subStr must occur in inputStr, whose
        // indices must line up with spannableString's text.
        spannableString.setSpan(span, inputStr.indexOf(subStr), inputStr.indexOf(subStr) + subStr.length(), 1);

    }
}
