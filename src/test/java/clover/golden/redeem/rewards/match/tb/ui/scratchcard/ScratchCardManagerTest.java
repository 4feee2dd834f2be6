/*
 * Exercises ScratchCardManager's round building and prize rules without any UI. newRound writes a
 * coin and money balance into AppPreferences and then refreshes a new manager, so each test picks
 * the balance band it checks, and winners filters the resulting cards by isWinning. Tests read the
 * manager's cards list directly, then call settleRewards or resetPrize to see how later balances
 * change prizes already drawn. Money balances are given as multiples of getDollarRewardMultiple so
 * the checks hold for any rate.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardManagerTest {

    /**
     * Balances are written before refresh(true) so the round is built for them.
     */
    private static ScratchCardManager newRound(int coins, float money) {
        AppPreferences.setCoinValue(coins);
        AppPreferences.setMoneyValue(money);
        ScratchCardManager manager = new ScratchCardManager();
        manager.refresh(true);
        return manager;
    }

    /**
     * Returns only the winning cards, keeping their round order.
     */
    private static List<CardData> winners(List<CardData> cards) {
        List<CardData> list = new ArrayList<>();
        for (CardData card : cards) {
            if (card.isWinning()) list.add(card);
        }
        return list;
    }

    @Test
    public void newUserRoundHasFiveFreeCardsAllPayoutTypesAndTwoGuaranteedWinners() {
        // A new user, with zero coins and zero money, gets a round of 50 cards.
        List<CardData> cards = newRound(0, 0f).cards;
        assertEquals(50, cards.size());
        Set<Integer> clips = new HashSet<>(), knives = new HashSet<>();
        for (int i = 0; i < cards.size(); i++) {
            CardData card = cards.get(i);
            // Exactly the first five cards, indexes 0 to 4, are free.
            assertEquals(i < 5, card.isFree());
            assertNotNull(card.getAward());
            CardResult result = card.getResult();
            // Type 2 cards carry a clip count and type 3 cards a raffle count; the round must use
            // each count from 1 to 5 at least once.
            if (result.getType() == 2) clips.add(result.getClip().getCount());
            if (result.getType() == 3) knives.add(result.getRaffle().getCount());
        }
        Set<Integer> oneToFive = new HashSet<>(java.util.Arrays.asList(1, 2, 3, 4, 5));
        assertEquals(oneToFive, clips);
        assertEquals(oneToFive, knives);

        // Exactly two winners, at fixed places: card 0 pays cash and card 2 pays coins.
        assertEquals(2, winners(cards).size());
        CardResult first = cards.get(0).getResult();
        assertTrue(cards.get(0).isWinning());
        assertEquals(1, first.getType());
        // A delta of 0 demands the dollar prize equal the multiple exactly, that is one unit of
        // cash.
        assertEquals(AppPreferences.getDollarRewardMultiple(), first.getAwardDollar().getValue(), 0f);
        float coins = first.getAwardCoin().getValue();
        assertTrue(coins >= 200 && coins <= 500);
        assertTrue(cards.get(2).isWinning());
        assertEquals(0, cards.get(2).getResult().getType());
        // Card 2 is a type 0 coin card worth exactly 20,000 coins.
        assertEquals(20000f, cards.get(2).getResult().getAwardCoin().getValue(), 0f);
    }

    @Test
    public void guaranteedCashWinnersFollowTheMoneyBand() {
        float rate = AppPreferences.getDollarRewardMultiple();
        // At 100 coins and 3 × rate money there are three winners, and each cash winner pays 0.2 ×
        // rate.
        List<CardData> mid = winners(newRound(100, 3f * rate).cards);
        assertEquals(3, mid.size());
        int cash = 0;
        for (CardData card : mid) {
            if (card.getResult().getType() == 1) {
                cash++;
                assertEquals(0.2f * rate, card.getResult().getAwardDollar().getValue(), 1e-6f);
            }
        }
        // Two of the three winners are cash, so the third pays something else.
        assertEquals(2, cash);
        // Raising money to 4.5 × rate drops the guaranteed winners to two.
        assertEquals(2, winners(newRound(100, 4.5f * rate).cards).size());
    }

    @Test
    public void everyCardCarriesAPrizeLabelWhenNoWinnerIsGuaranteed() {
        // At 8,500,000 coins and 6 × rate money nobody is guaranteed a win, yet each card still
        // has an award.
        List<CardData> cards = newRound(8500000, 6f * AppPreferences.getDollarRewardMultiple()).cards;
        assertTrue(winners(cards).isEmpty());
        for (CardData card : cards) {
            assertNotNull(card.getAward());
        }
    }

    @Test
    public void richUsersGetThrottledCashAndCoinsOnce() {
        float rate = AppPreferences.getDollarRewardMultiple();
        ScratchCardManager manager = newRound(1000000, 5f * rate);
        List<Float> coinsBefore = new ArrayList<>();
        // Snapshot of each card's coin prize as drawn for the poorer balance.
        for (CardData card : manager.cards) coinsBefore.add(card.getResult().getAwardCoin().getValue());

        AppPreferences.setCoinValue(9500000);
        AppPreferences.setMoneyValue(9.2f * rate);
        // Settled twice after the balances rise: a coin prize of 1,000 must end at 200 (× 0.2),
        // not 40, so the second call changes nothing.
        manager.settleRewards();
        manager.settleRewards();
        for (int i = 0; i < manager.cards.size(); i++) {
            CardResult result = manager.cards.get(i).getResult();
            assertEquals(coinsBefore.get(i) * 0.2f, result.getAwardCoin().getValue(), 0.01f);
            if (result.getType() == 1) {
                // Cash prizes drop to 0.001 × rate.
                assertEquals(0.001f * rate, result.getAwardDollar().getValue(), 1e-6f);
            }
        }
        // After settling, both flags read false.
        assertFalse(manager.isDollarCorrect());
        assertFalse(manager.isCoinCorrect());
    }

    @Test
    public void cashPrizesStopAtTheDailyMoneyLimit() {
        float rate = AppPreferences.getDollarRewardMultiple();
        ScratchCardManager manager = newRound(100, 1f * rate);
        // Stores a user whose create_time is the current time, built from JSON with only that
        // field.
        UserStorage.saveUser(new Gson().fromJson("{\"create_time\":" + TimeManager.getInstance().getCurrentTime() + "}", UserResponse.class));
        // A type 1 card paying 10 coins.
        CardResult cash = new CardResult(new AwardItem(0, 10), 1);
        manager.resetPrize(cash);
        // At 1 × rate the card keeps its cash type.
        assertEquals(1, cash.getType());
        AppPreferences.setMoneyValue(5.5f * rate);
        // At 5.5 × rate the same object is rewritten in place to type 0, coins only.
        manager.resetPrize(cash);
        assertEquals(0, cash.getType());
    }
}
