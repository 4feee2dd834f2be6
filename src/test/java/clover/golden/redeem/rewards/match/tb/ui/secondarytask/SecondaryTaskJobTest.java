package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the secondary task from the home page's personal centre: the guide until the app is installed, then the task view. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryTaskJobTest extends LocalServerTestBase {

    @Test
    public void guideUntilInstalledThenTaskView() {
        LoadingActivity home = AppDriver.launchToHome();
        home.findViewById(R.id.profile_parent).performClick();
        ExchangeCoreActivity centre = Robolectric.buildActivity(ExchangeCoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Activity task = open(centre);
        assertEquals(View.VISIBLE, task.findViewById(R.id.guide_view).getVisibility());
        assertEquals(View.GONE, task.findViewById(R.id.task_view).getVisibility());

        PackageInfo arcade = new PackageInfo();
        arcade.packageName = "com.mini.joy.casual.gamebox.arcade";
        shadowOf(centre.getPackageManager()).installPackage(arcade);
        task = open(centre);
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_view).getVisibility());
    }

    private static Activity open(ExchangeCoreActivity centre) {
        centre.findViewById(R.id.cl_dl_task).performClick();
        Activity task = Robolectric.buildActivity(SecondaryTaskActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        AppDriver.run(1);
        return task;
    }
}
