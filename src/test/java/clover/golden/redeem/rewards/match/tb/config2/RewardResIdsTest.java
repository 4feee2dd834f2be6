package clover.golden.redeem.rewards.match.tb.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MoneyApplication is not in the build yet (see the pom's exclusion list)
@Config(application = Application.class)
public class RewardResIdsTest {

    @Test
    public void eachDailyTaskIdResolvesToItsTitleTextAndImage() {
        Context context = RuntimeEnvironment.getApplication();
        for (int task = 0; task < RewardResIds.iconIds.length; task++) {
            assertEquals("string", context.getResources().getResourceTypeName(RewardResIds.iconIds[task]));
            assertEquals("string", context.getResources().getResourceTypeName(RewardResIds.labelIds[task]));
            assertEquals("mipmap", context.getResources().getResourceTypeName(RewardResIds.colorIds[task]));
            assertNotNull(ContextCompat.getDrawable(context, RewardResIds.colorIds[task]));
        }
        assertEquals("Scratch Cards", context.getString(RewardResIds.iconIds[0]));
        assertEquals("Knife Master", context.getString(RewardResIds.iconIds[1]));
    }
}
