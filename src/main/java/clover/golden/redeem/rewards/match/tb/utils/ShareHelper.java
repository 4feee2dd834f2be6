package clover.golden.redeem.rewards.match.tb.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareHelper {

    /**
     * Lets the user pick an app to send the text with.
     */
    public static void shareText(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
