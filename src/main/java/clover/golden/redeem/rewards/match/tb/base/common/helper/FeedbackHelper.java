package clover.golden.redeem.rewards.match.tb.base.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.R;

/**
 * Feedback goes by e-mail to the address that the verify-error dialog names.
 */
public class FeedbackHelper {
    private static final String FEEDBACK_EMAIL = "feedback@mail.example";

    public static void showFeedback(Activity activity) {
        openFeedback(activity, activity.getString(R.string.app_name) + " feedback");
    }

    /**
     * Opens the user's mail app with the address and subject filled in; without a mail app it only
     * shows the address.
     */
    public static void openFeedback(Activity activity, String subject) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, FEEDBACK_EMAIL, Toast.LENGTH_LONG).show();
        }
    }
}
