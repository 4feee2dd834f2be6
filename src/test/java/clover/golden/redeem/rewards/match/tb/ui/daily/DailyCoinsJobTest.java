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
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.WatchStore;
import clover.golden.redeem.rewards.match.tb.utils.AesUtils;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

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

    public static FragmentActivity openDailyCoins() {
        Activity home = AppDriver.launchToHome();
        return (FragmentActivity) AppDriver.open(AppDriver.open(home, R.id.profile_parent), R.id.cl_daily);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyPageListsTheTasksAVideoPaysAndStartsTheRefillTheSurveyIsNotAvailable() {
        FragmentActivity daily = openDailyCoins();
        RecyclerView list = daily.findViewById(R.id.recycler);
        String[] titles = {"Scratch Cards", "Knife Master", "Golden Eggs", "Watch Videos", "Daily Check-in"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(list.getChildAt(i + 1), R.id.tv_daily_title));
        }
        int coins = AppPreferences.getCurrentCoinValue();
        daily.findViewById(R.id.cl_watch).performClick();
        AppDriver.run(5);
        assertEquals(coins + 3000, AppPreferences.getCurrentCoinValue());
        assertEquals("(1/3)", text(list.getChildAt(4), R.id.tv_count));
        assertEquals(0, WatchStore.getInstance().getFreeCount());
        assertTrue(text(daily.getWindow().getDecorView(), R.id.tv_watch).startsWith("14:5"));

        daily.findViewById(R.id.cl_pollfish).performClick();
        AppDriver.run(2);
        assertEquals(coins + 3000, AppPreferences.getCurrentCoinValue());
    }

    @Test
    public void newsListsTheServersArticlesAndAVisitPaysItsCoins() throws InterruptedException {
        FragmentActivity daily = openDailyCoins();
        Activity news = AppDriver.open(daily, R.id.cl_news);
        Intent newsIntent = news.getIntent();
        RecyclerView list = news.findViewById(R.id.news_ad_rv);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0), R.id.news_ad_title).length() > 0);

        list.getChildAt(0).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        assertTrue(article.getStringExtra("url").startsWith(server.url() + "/news/"));
        Thread.sleep(5100); // the visit is timed by the wall clock
        shadowOf(news).receiveResult(article, Activity.RESULT_CANCELED, null);
        news.findViewById(R.id.close_news_ic).performClick();
        int coins = AppPreferences.getCurrentCoinValue();
        shadowOf(daily).receiveResult(newsIntent, shadowOf(news).getResultCode(), shadowOf(news).getResultIntent());
        AppDriver.run(5);
        assertEquals(coins + 500, AppPreferences.getCurrentCoinValue());
    }

    /** Logs a friend in on the local server, opens a cash-crazy campaign for them and gives their invite code. */
    private static String friendsInviteCode() throws IOException {
        HttpURLConnection login = post("/lw/auth", "{\"platform\":\"guest\",\"openid\":\"friend\"}", null);
        String code = new JsonParser().parse(reply(login)).getAsJsonObject().getAsJsonObject("data")
                .get("invite_code").getAsString();
        reply(post("/lw/share/cash/open", "{}", login.getHeaderField("Set-Cookie").split(";")[0]));
        return code;
    }

    private static HttpURLConnection post(String path, String json, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(AesUtils.encrypt("REPLACE_WITH_KEY", json).getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String reply(HttpURLConnection c) throws IOException {
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return AesUtils.decrypt("REPLACE_WITH_KEY", in.next());
        }
    }

    @Test
    public void inviteCodeOfAFriendShowsTheAmountAWrongOneTheError() throws IOException {
        String friend = friendsInviteCode();
        FragmentActivity daily = openDailyCoins();
        daily.findViewById(R.id.content_share_code).performClick();
        AppDriver.run(2);
        View dialog = daily.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) dialog.findViewById(R.id.et_enter_code)).setText("WRONG");
        dialog.findViewById(R.id.tv_submit).performClick();
        AppDriver.run(3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_enter_error_tips).getVisibility());

        ((EditText) dialog.findViewById(R.id.et_enter_code)).setText(friend);
        dialog.findViewById(R.id.tv_submit).performClick();
        AppDriver.run(5);
        ViewPager pager = (ViewPager) dialog;
        assertEquals(1, pager.getCurrentItem());
        assertEquals("$0.10", text(pager.getChildAt(1), R.id.tv_money));
    }
}
