/*
 * Checks, under Robolectric with a plain Application, that a daily-task row takes its title, body
 * text and image from the RewardResIds tables at the index of its task id, and shows the count
 * text "(1/3)".
 */
package clover.golden.redeem.rewards.match.tb.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import clover.golden.redeem.rewards.match.tb.binding.ItemDailyTaskBinding;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsModel;
import clover.golden.redeem.rewards.match.tb.config2.RewardResIds;
import clover.golden.redeem.rewards.match.tb.ui.daily.adapter.DailyRewardViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A daily task row shows the title, text and image pinned to its task id, and its progress. */
@RunWith(RobolectricTestRunner.class)
// MoneyApplication is not in the build yet (see the pom's exclusion list)
@Config(application = Application.class)
public class DailyRewardViewHolderTest {
    @Test
    public void eachTaskShowsItsPinnedTitleTextImageAndProgress() {
        Context context = RuntimeEnvironment.getApplication();
        // Task ids run 0 to 4, so each of the three RewardResIds arrays needs at least five
        // entries.
        for (int task = 0; task < 5; task++) {
            // Each task gets a freshly inflated binding, so text left from one task cannot pass
            // the next task's checks.
            ItemDailyTaskBinding binding = ItemDailyTaskBinding.inflate(LayoutInflater.from(context), null, false);
            new DailyRewardViewHolder(binding).setItem(new DailyCoinsModel(task, 500, 0, 1, 3));
            assertEquals(context.getString(RewardResIds.iconIds[task]), binding.tvDailyTitle.getText().toString());
            assertEquals(context.getString(RewardResIds.labelIds[task]), binding.tvDailyContent.getText().toString());
            // The drawable's shadow reports the resource id it was created from, so the image is
            // checked by id, not by pixels.
            assertEquals(RewardResIds.colorIds[task], shadowOf(binding.imgDaily.getDrawable()).getCreatedFromResId());
            // All five models share the same last two values, so every row must show the same
            // count text.
            assertEquals("(1/3)", binding.tvCount.getText().toString());
        }
        // The loop compares the view against the same table it reads from, so this pins the real
        // first title text as well.
        assertEquals("Scratch Cards", context.getString(RewardResIds.iconIds[0]));
    }
}
