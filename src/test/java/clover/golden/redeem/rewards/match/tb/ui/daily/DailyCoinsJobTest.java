/*
 * Reaches the daily coins page as a user would, through openDailyCoins, which the check-in tests
 * also use. The first test reads the task rows, watches a video and taps the survey. The second
 * opens lucky news, visits an article and passes the news result back to the daily page. The third
 * redeems a friend's invite code that is created directly on the local server. Each coin check is
 * a difference from the AppPreferences balance read just before the step that pays.
 */
package clover.golden.redeem.rewards.match.tb.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.news.LuckyNewsActivity;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeCoreActivity;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.WatchStore;


import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 21 (daily coins page), 24 (lucky news) and 26 (invite code), from the app's start: home page, personal
 * centre, daily coins. The ad stand-in keeps its loaded videos in statics for the whole JVM, as an SDK does for
 * a process, so the one test here that plays a video runs first (names in order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DailyCoinsJobTest extends LocalServerTestBase {

    /**
     * Goes from home to the personal centre through profile_parent, then to its daily entry, and
     * returns the daily coins activity.
     */
    public static FragmentActivity openDailyCoins() {
        Activity home = AppDriver.launchToHome();
        home.findViewById(R.id.profile_parent).performClick();
        AppDriver.next(ExchangeCoreActivity.class).findViewById(R.id.cl_daily).performClick();
        return AppDriver.next(DailyCoinsActivity.class);
    }

    /**
     * Returns the text of the TextView with this id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyPageListsTheTasksAVideoPaysAndStartsTheRefillTheSurveyIsNotAvailable() {
        FragmentActivity daily = openDailyCoins();
        RecyclerView list = daily.findViewById(R.id.recycler);
        String[] titles = {"Scratch Cards", "Knife Master", "Golden Eggs", "Watch Videos", "Daily Check-in"};
        for (int i = 0; i < 5; i++) {
            // Child 0 of the list is not a task row, so the titles start at child 1. The tall
            // h4000dp screen keeps every row laid out as a child, because RecyclerView lays out
            // only the rows that fit.
            assertEquals(titles[i], text(list.getChildAt(i + 1), R.id.tv_daily_title));
        }
        int coins = AppPreferences.getCurrentCoinValue();
        daily.findViewById(R.id.cl_watch).performClick();
        AppDriver.run(5);
        // One video pays 3,000 coins.
        assertEquals(coins + 3000, AppPreferences.getCurrentCoinValue());
        // Row 4 is Watch Videos, which now shows one of three.
        assertEquals("(1/3)", text(list.getChildAt(4), R.id.tv_count));
        assertEquals(0, WatchStore.getInstance().getFreeCount());
        // The free play is used up and the refill countdown has just begun, so its text starts
        // with 14:5.
        assertTrue(text(daily.getWindow().getDecorView(), R.id.tv_watch).startsWith("14:5"));

        daily.findViewById(R.id.cl_pollfish).performClick();
        AppDriver.run(2);
        // The survey pays nothing here, so the coins are unchanged.
        assertEquals(coins + 3000, AppPreferences.getCurrentCoinValue());
    }

    @Test
    public void newsListsTheServersArticlesAndAVisitPaysItsCoins() throws InterruptedException {
        FragmentActivity daily = openDailyCoins();
        daily.findViewById(R.id.cl_news).performClick();
        Activity news = AppDriver.next(LuckyNewsActivity.class);
        Intent newsIntent = news.getIntent();
        RecyclerView list = news.findViewById(R.id.news_ad_rv);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0), R.id.news_ad_title).length() > 0);

        list.getChildAt(0).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        // Article links point at the local server's news path.
        assertTrue(article.getStringExtra("url").startsWith(server.url() + "/news/"));
        Thread.sleep(5100); // the visit is timed by the wall clock
        // The article screen comes back cancelled, yet the visit still pays below.
        shadowOf(news).receiveResult(article, Activity.RESULT_CANCELED, null);
        news.findViewById(R.id.close_news_ic).performClick();
        // Read after news closes but before the daily page gets its result, which is when the
        // coins arrive.
        int coins = AppPreferences.getCurrentCoinValue();
        // Hands the news page's result to the daily page, as the system does when the user returns
        // to it.
        shadowOf(daily).receiveResult(newsIntent, shadowOf(news).getResultCode(), shadowOf(news).getResultIntent());
        AppDriver.run(5);
        // A visit lasting more than five seconds pays 500 coins.
        assertEquals(coins + 500, AppPreferences.getCurrentCoinValue());
    }

    /** Logs a friend in on the local server, opens a cash-crazy campaign for them and gives their invite code. */
    private static String friendsInviteCode() throws IOException {
        // A one-slot array that request fills with the session and then reuses for the next call.
        String[] session = new String[1];
        JsonObject login = request("POST", "/lw/auth", "{\"platform\":\"guest\",\"openid\":\"friend\"}", session);
        request("POST", "/lw/share/cash/open", "{}", session);
        return login.getAsJsonObject("data").get("invite_code").getAsString();
    }

    @Test
    public void inviteCodeOfAFriendShowsTheAmountAWrongOneTheError() throws IOException {
        String friend = friendsInviteCode();
        FragmentActivity daily = openDailyCoins();
        daily.findViewById(R.id.content_share_code).performClick();
        AppDriver.run(2);
        // The invite dialog is the only fragment, and its root view is a ViewPager.
        View dialog = daily.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) dialog.findViewById(R.id.et_enter_code)).setText("WRONG");
        dialog.findViewById(R.id.tv_submit).performClick();
        AppDriver.run(3);
        // A code the server rejects shows the error tip.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_enter_error_tips).getVisibility());

        // Coins are set to 1,000 so that the gain below starts from a known balance.
        AppPreferences.setCoinValue(1000);
        int coins = AppPreferences.getCurrentCoinValue();
        ((EditText) dialog.findViewById(R.id.et_enter_code)).setText(friend);
        dialog.findViewById(R.id.tv_submit).performClick();
        AppDriver.run(5);
        // A valid code pays 5,000 coins, and the pager moves to its second page, which shows
        // $0.10.
        assertEquals(coins + 5000, AppPreferences.getCurrentCoinValue());
        ViewPager pager = (ViewPager) dialog;
        assertEquals(1, pager.getCurrentItem());
        assertEquals("$0.10", text(pager.getChildAt(1), R.id.tv_money));
    }
}
