package clover.golden.redeem.rewards.match.tb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import clover.golden.redeem.rewards.match.tb.server.LocalServer;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

/**
 * The start command (README): starts the local server stand-in, launches the manifest's launcher activity
 * under Robolectric through MoneyApplication, lets it verify and prints what the screen shows. With
 * -Dstart.guest=true it then taps the guest-login button as a user would. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static {
        try {
            System.setProperty("rewards.server.url", new LocalServer().start(0).url());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        run(15);
        print(activity, "after verification");
        if (Boolean.getBoolean("start.guest")) {
            activity.findViewById(R.id.btn_guest).performClick();
            run(15);
            print(activity, "after the guest login");
        }
    }

    /** Lets the app work for the given seconds of its clock, with its background threads running meanwhile. */
    static void run(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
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
