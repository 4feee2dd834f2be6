package clover.golden.redeem.rewards.match.tb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

/**
 * Drives the app as a user would: launches the manifest's launcher activity (the local server must be running
 * and named by rewards.server.url, see LocalServerTestBase), lets time pass, taps views.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Launches LoadingActivity and lets it verify: the login buttons show. */
    public static ActivityController<LoadingActivity> launch() {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        run(10);
        return controller;
    }

    /** Launches the app and logs in as a guest: the home page shows. */
    public static LoadingActivity launchToHome() {
        LoadingActivity activity = launch().get();
        activity.findViewById(R.id.btn_guest).performClick();
        run(10);
        return activity;
    }

    /** Opens the activity of the given type that the app has started since the last call, and lets it settle. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        if (found == null) {
            throw new AssertionError(type.getName() + " did not start");
        }
        T activity = Robolectric.buildActivity(type, found).setup().get();
        run(3);
        return activity;
    }

    /** Taps the view of the given id and starts the activity that the tap opened, returning it. */
    public static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        run(1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(type, intent).setup().get();
            run(2);
            return opened;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given seconds of the app's clock pass, its background threads running meanwhile. */
    public static void run(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
