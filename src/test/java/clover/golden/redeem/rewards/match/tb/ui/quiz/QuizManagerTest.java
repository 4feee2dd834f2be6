/*
 * Checks QuizManager's static rules under Robolectric, with MMKV initialised before each test so
 * the config and preference stores can be read and written. Each test first writes what it needs
 * through ConfigStorage or AppPreferences, then calls QuizManager directly: buildQuestions for the
 * question set, buildRewardOptions for the treasure options, and the limit-time methods for the
 * lock. One test also inflates QuizItemView to see how a question with fewer than four options is
 * drawn.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.QuizItem;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** QuizManager's rules: the question set, the treasure-card options and the lock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizManagerTest {
    /**
     * One hour in milliseconds, 3,600,000; the L suffix makes the product a long, so multiples
     * such as 8 * HOUR are compared as longs.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void setUp() {
        // MMKV has to be initialised with a context before any MMKV-backed store is used, so this
        // runs ahead of every test.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void questionsAreTwentyWithThreeWrongOptionsFromTheirOwnCategoryAndSurviveARestart() {
        // Expected option names per category: fruits holds Fruit0 to Fruit14, and digits below
        // holds "0" to "9".
        List<String> fruits = new ArrayList<>();
        StringBuilder json = new StringBuilder("[{\"category\":\"fruit\",\"data\":[");
        for (int i = 0; i < 15; i++) {
            fruits.add("Fruit" + i);
            // The ternary puts a comma before every entry but the first, so the array stays valid
            // JSON; for i = 1 it appends ,{"name":"Fruit1","url":"u"}.
            json.append(i > 0 ? "," : "").append("{\"name\":\"Fruit").append(i).append("\",\"url\":\"u\"}");
        }
        json.append("]},{\"category\":\"arithmetic\",\"data\":[");
        for (int i = 0; i < 10; i++) {
            json.append(i > 0 ? "," : "").append("{\"name\":\"").append(i).append("\",\"url\":\"u\"}");
        }
        // "]}]" closes the arithmetic data array, its category object and the outer list before
        // the config is saved.
        ConfigStorage.saveQuizConfig(json.append("]}]").toString());
        List<String> digits = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");

        // Twenty questions are expected from the 25 names across both categories.
        List<QuizItem> questions = QuizManager.buildQuestions();
        assertEquals(20, questions.size());
        for (QuizItem question : questions) {
            Set<String> shown = new HashSet<>();
            int right = 0;
            for (QuizItem.QuizNameItem option : question.getNames()) {
                shown.add(option.getName());
                if (option.isOK()) {
                    right++;
                    assertEquals(question.getName(), option.getName());
                }
            }
            // A set counts distinct names, so four means the right name plus three different wrong
            // ones with no repeats.
            assertEquals(4, shown.size());
            assertEquals(1, right);
            // Wrong options must come from the question's own category: an arithmetic question may
            // show only digits, a fruit question only fruit names.
            assertTrue(("arithmetic".equals(question.getCategory()) ? digits : fruits).containsAll(shown));
        }
        // A second build must return the same names in the same order, not a fresh draw.
        List<QuizItem> again = QuizManager.buildQuestions();
        for (int i = 0; i < 20; i++) {
            assertEquals(questions.get(i).getName(), again.get(i).getName());
        }
    }

    @Test
    public void aCategoryOfThreeNamesGivesTwoWrongOptionsAndThePageHidesItsFourthButton() {
        // One category with only three names leaves just two other names to serve as wrong
        // options.
        ConfigStorage.saveQuizConfig("[{\"category\":\"fruit\",\"data\":[{\"name\":\"A\",\"url\":\"u\"},"
                + "{\"name\":\"B\",\"url\":\"u\"},{\"name\":\"C\",\"url\":\"u\"}]}]");
        QuizItem question = QuizManager.buildQuestions().get(0);
        // Three options: the right name and the two others.
        assertEquals(3, question.getNames().size());
        QuizItemView page = new QuizItemView(RuntimeEnvironment.getApplication());
        page.setData(question);
        int shown = 0;
        // Counts visible buttons among the four; with three options exactly one button must be
        // hidden.
        for (int id : new int[]{R.id.quiz_btn1, R.id.quiz_btn2, R.id.quiz_btn3, R.id.quiz_btn4}) {
            if (page.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(3, shown);
    }

    @Test
    public void treasureOptionsHideOneClaimedCoinRewardAmongTwoOtherAmounts() {
        // moneyConfig(0) gives every step p_one 0 and zero 1.0.
        ConfigStorage.saveQuizMoneyConfig(moneyConfig(0));
        List<QuizManager.RewardItem> options = QuizManager.buildRewardOptions();
        assertEquals(3, options.size());
        List<Integer> claimed = new ArrayList<>();
        for (QuizManager.RewardItem option : options) {
            // Every option must have type 4097 under this config.
            assertEquals(4097, option.getType());
            if (option.isClaimed()) claimed.add(option.getIntAmount());
        }
        // Exactly one of the three options is the claimed one.
        assertEquals(1, claimed.size());
        // a new user's tiers: 10,000 (70%), 8,000 (20%), 5,000 (10%)
        assertTrue(Arrays.asList(10000, 8000, 5000).contains(claimed.get(0)));
    }

    @Test
    public void treasureOptionsPayTheRolledCashWhileBelowTheMoneyLimit() {
        // With p_one 1 in every step and saved limits 5.0 and 6.0, the options switch to type 4098
        // and the claimed one carries cash.
        ConfigStorage.saveQuizMoneyConfig(moneyConfig(1));
        ConfigStorage.saveMoneyLimit("{\"limits\":[5.0,6.0]}");
        for (QuizManager.RewardItem option : QuizManager.buildRewardOptions()) {
            assertEquals(4098, option.getType());
            // Float comparison needs a tolerance; 1e-6 still requires 0.1 to match.
            if (option.isClaimed()) assertEquals(0.1f, option.getFloatAmount(), 1e-6);
        }
    }

    @Test
    public void lockIsFourHoursForLowBalancesEightOtherwiseAndEndsWhenTheIntervalHasPassed() {
        // With no balances set in this test, the interval is the short one, 4 hours or 14,400,000
        // ms.
        assertEquals(4 * HOUR, QuizManager.getLimitInterval());
        // A limit time of now lies inside the interval, so the quiz must be locked.
        QuizManager.setLastLimitTime(TimeManager.getInstance().getCurrentTime());
        assertTrue(QuizManager.isQuizLocked());

        // A money balance of 6.5 switches the interval to 8 hours.
        AppPreferences.setMoneyValue(6.5f);
        assertEquals(8 * HOUR, QuizManager.getLimitInterval());
        AppPreferences.setMoneyValue(0f);
        // With money back at 0, coins of 6,000,000 alone also give 8 hours, so either balance can
        // trigger the longer lock.
        AppPreferences.setCoinValue(6000000);
        assertEquals(8 * HOUR, QuizManager.getLimitInterval());

        // Moving the last limit time back by the full 8 hours puts now at the end of the interval,
        // which must unlock the quiz.
        QuizManager.reduceLastLimitTime(8 * HOUR);
        assertFalse(QuizManager.isQuizLocked());
    }

    /**
     * Builds a config of nine identical step objects; for pOne 1 each step reads
     * {"p_one":1.0,"p_two":0,"zero":0.0}, since float concatenation prints 1.0 and 1 - 1.0f is
     * 0.0.
     */
    private static String moneyConfig(float pOne) {
        String step = "{\"p_one\":" + pOne + ",\"p_two\":0,\"zero\":" + (1 - pOne) + "}";
        return "{\"step_one\":" + step + ",\"step_two\":" + step + ",\"step_three\":" + step
                + ",\"step_four\":" + step + ",\"step_five\":" + step + ",\"step_six\":" + step
                + ",\"step_seven\":" + step + ",\"step_eight\":" + step + ",\"step_nine\":" + step + "}";
    }
}
