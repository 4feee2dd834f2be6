package clover.golden.redeem.rewards.match.tb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the local server stand-in, launches the manifest's launcher activity
 * under Robolectric through MoneyApplication, lets it verify and prints what the screen shows. With
 * -Dstart.guest=true it then taps the guest-login button as a user would. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends LocalServerTestBase {

    @Test
    public void start() {
        Activity activity = AppDriver.launch().get();
        print(activity, "after verification");
        if (Boolean.getBoolean("start.guest")) {
            activity.findViewById(R.id.btn_guest).performClick();
            AppDriver.run(10);
            print(activity, "after the guest login");
        }
    }

    static void print(Activity activity, String when) {
        System.out.println("== " + activity.getClass().getSimpleName() + ", " + when);
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = null;
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            // an id made in code, with no resource name
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && !text.isEmpty() ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
