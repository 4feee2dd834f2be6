/*
 * Keeps one shared set of scratch cards, saved as JSON in MMKV. It builds a new set of up to 50
 * cards with random coin, dollar, symbol and raffle results, then puts guaranteed winners at the
 * front based on the player's coin and money totals. `refresh` either restores the saved set or,
 * if config is present and the cooldown has passed, builds a new one and arms the "correct" flags.
 * `settleRewards` and `settlePrize` later use those flags to cut dollar and coin payouts once
 * totals pass set thresholds. Counters and flags live in MMKV keys, so they outlive the process,
 * while `currentIndex` and `multiplier` are in memory only.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.config.CardCoinAllConfig;
import clover.golden.redeem.rewards.match.tb.config.CardCoinConfig;
import clover.golden.redeem.rewards.match.tb.config.CardDollarConfig;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.RemoteConfigManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeCounter;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.Clip;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScratchCardManager {

    /**
     * Image lists grouped as six themes of three lists each, filled once by the constructor; each
     * theme's three lists go to `ScratchCardHelper.buildEntries` together, with the third list
     * passed first.
     */
    private final List<Integer> slotsC1 = new ArrayList<>();
    private final List<Integer> slotsC2 = new ArrayList<>();
    private final List<Integer> slotsA1 = new ArrayList<>();
    private final List<Integer> slotsA2 = new ArrayList<>();
    private final List<Integer> slotsB1 = new ArrayList<>();
    private final List<Integer> slotsB2 = new ArrayList<>();
    private final List<Integer> slotsD1 = new ArrayList<>();
    private final List<Integer> slotsD2 = new ArrayList<>();
    private final List<Integer> slotsC3 = new ArrayList<>();
    private final List<Integer> slotsA3 = new ArrayList<>();
    private final List<Integer> slotsB3 = new ArrayList<>();
    private final List<Integer> slotsD3 = new ArrayList<>();
    private final List<Integer> slotsE1 = new ArrayList<>();
    private final List<Integer> slotsE2 = new ArrayList<>();
    private final List<Integer> slotsE3 = new ArrayList<>();
    private final List<Integer> slotsF1 = new ArrayList<>();
    private final List<Integer> slotsF2 = new ArrayList<>();
    private final List<Integer> slotsF3 = new ArrayList<>();
    /**
     * Nine display awards: type 0 for the four large amounts, type 1 for the five small ones;
     * `pickRandomPrizes` and `createCard` read from this list by index.
     */
    public final List<AwardItem> prizes = new ArrayList<>();
    /**
     * Five symbol clips, shuffled once per instance; `refresh` gives each one to a separate result
     * of type 2, in the same order on every rebuild.
     */
    public final List<Clip> symbols = new ArrayList<>();
    public final List<CardData> cards = new ArrayList<>();
    /**
     * Five raffle counters, shuffled once per instance and given to type-3 results the same way as
     * `symbols`.
     */
    public final List<KnifeCounter> extras = new ArrayList<>();
    private static ScratchCardManager instance;
    /**
     * Position of the first card not yet used, as last set by `updateCurrentIndex` or moved by
     * `advanceIndex`; it is not saved.
     */
    private int currentIndex = 0;
    /**
     * Static scale for dollar-prize counts in `buildCoinPrizes`; `refresh` drops it to 1 for the
     * rest of the process once money reaches `scaleByRate(9.5f)`, and nothing here raises it
     * again.
     */
    private static int multiplier = 5;

    /**
     * Order matters only for `prizes`, because `createCard` takes slots 0–2 (100000, 200000,
     * 500000) by index.
     */
    public ScratchCardManager() {
        prizes.add(new AwardItem(0, 100000f));
        prizes.add(new AwardItem(0, 200000f));
        prizes.add(new AwardItem(0, 500000f));
        prizes.add(new AwardItem(0, 1000000f));
        prizes.add(new AwardItem(1, 10f));
        prizes.add(new AwardItem(1, 20f));
        prizes.add(new AwardItem(1, 50f));
        prizes.add(new AwardItem(1, 100f));
        prizes.add(new AwardItem(1, 1000f));
        symbols.add(new Clip(2));
        symbols.add(new Clip(1));
        symbols.add(new Clip(3));
        symbols.add(new Clip(4));
        symbols.add(new Clip(5));
        Collections.shuffle(symbols);
        extras.add(new KnifeCounter(2));
        extras.add(new KnifeCounter(1));
        extras.add(new KnifeCounter(3));
        extras.add(new KnifeCounter(4));
        extras.add(new KnifeCounter(5));
        Collections.shuffle(extras);
        ScratchCardHelper.loadCandyImages(slotsA1, slotsA2, slotsA3);
        ScratchCardHelper.loadClothesImages(slotsB1, slotsB2, slotsB3);
        ScratchCardHelper.loadFruitImages(slotsC1, slotsC2, slotsC3);
        ScratchCardHelper.loadLifeImages(slotsD1, slotsD2, slotsD3);
        ScratchCardHelper.loadFoodImages(slotsE1, slotsE2, slotsE3);
        ScratchCardHelper.loadJewelryImages(slotsF1, slotsF2, slotsF3);
    }

    /**
     * Lazy double-checked singleton; the other methods reach shared state through it, for example
     * `getInstance().getUsedTime()`.
     */
    public static ScratchCardManager getInstance() {
        if (instance == null) {
            synchronized (ScratchCardManager.class) {
                if (instance == null) {
                    instance = new ScratchCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * The card list is cleared first, so every early return below (no config, cooldown still
     * running) leaves `cards` empty until the next call.
     */
    public void refresh(boolean forceRefresh) {
        cards.clear();
        List<CardData> saved = loadSavedCards();
        // A saved set is reused only if at least one card is still unused and no rebuild was
        // forced; an empty saved list counts as all scratched and causes a rebuild.
        if (saved != null && !allScratched(saved) && !forceRefresh) {
            cards.addAll(saved);
            updateCurrentIndex();
            return;
        }

        // If no coin config is stored, a remote apply is asked for and storage is checked again;
        // the build stops if it is still missing, because `buildDollarPrizes` needs it.
        CardCoinAllConfig coinConfig = ConfigStorage.loadCardCoinConfig();
        if (coinConfig == null) {
            RemoteConfigManager.getInstance().applyConfig(false);
        }
        if (ConfigStorage.loadCardCoinConfig() == null) {
            return;
        }

        long now = TimeManager.getInstance().getCurrentTime();
        long cooldown = ScratchCardHelper.getCooldownMillis();
        // The cooldown is counted from the stored used time; since that time is set to 0 right
        // after, each new set can be built as soon as `now` is at least the cooldown.
        if (now - getInstance().getUsedTime() < cooldown) {
            return;
        }
        if (AppPreferences.getTotalMoneyValue() >= RewardUtils.scaleByRate(9.5f)) {
            multiplier = 1;
        }
        // Resets the per-set counters and flags, so the free-reveal count in `revealFromPosition`
        // starts again at the five-card tier.
        setExtraCount(0);
        setUsedTime(0);
        resetFreeCount();
        setUseExtra(false);

        // Collects entries from all six themes, shuffles them and keeps at most 50 cards; the code
        // after this expects at least five cards, because it sets indices 0–4 free.
        List<CardData> slotCards = new ArrayList<>();
        ScratchCardHelper.buildEntries(slotsD3, slotsD1, slotsD2, slotCards);
        ScratchCardHelper.buildEntries(slotsC3, slotsC1, slotsC2, slotCards);
        ScratchCardHelper.buildEntries(slotsA3, slotsA1, slotsA2, slotCards);
        ScratchCardHelper.buildEntries(slotsF3, slotsF1, slotsF2, slotCards);
        ScratchCardHelper.buildEntries(slotsB3, slotsB1, slotsB2, slotCards);
        ScratchCardHelper.buildEntries(slotsE3, slotsE1, slotsE2, slotCards);
        Collections.shuffle(slotCards);
        for (int i = 0; i < 50 && i < slotCards.size(); i++) {
            cards.add(slotCards.get(i));
        }

        // Gives each card a display award: card 0 always gets the 100000 "real" item, and the
        // others get random picks, which may share one `AwardItem` instance.
        List<AwardItem> pickedPrizes = pickRandomPrizes();
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setAward(pickedPrizes.get(i));
        }

        // Despite its name, this returns coin results (about 50, type 0), while `buildCoinPrizes`
        // returns about five dollar awards; the first entries of the shuffled result list are then
        // turned into dollar (type 1), symbol (type 2) and raffle (type 3) results.
        List<CardResult> results = buildDollarPrizes();
        List<AwardItem> coinPrizes = buildCoinPrizes();
        for (int i = 0; i < coinPrizes.size(); i++) {
            CardResult r = results.get(i);
            r.setAwardDollar(coinPrizes.get(i));
            r.setType(1);
        }
        for (int i = 0; i < symbols.size(); i++) {
            CardResult r = results.get(coinPrizes.size() + i);
            r.setClip(symbols.get(i));
            r.setType(2);
        }
        for (int i = 0; i < extras.size(); i++) {
            CardResult r = results.get(coinPrizes.size() + symbols.size() + i);
            r.setType(3);
            r.setRaffle(extras.get(i));
        }

        // Chooses which guaranteed winners to plant; `base` always points at the first result that
        // is still an untouched coin entry.
        boolean coinMoneyEmpty = AppPreferences.isCoinEmpty() && AppPreferences.isMoneyEmpty();
        // Low-coin players also get a 20000-coin winner, unless the (4.0, 5.0) range is not met
        // and the player is not low on coins.
        boolean lowCoin = AppPreferences.getTotalCoinValue() < 8000000;
        if (coinMoneyEmpty) {
            // The first untouched coin result becomes a dollar win equal to the reward multiple
            // and moves to index 0; after remove plus insert-at-0, index `base + 1` again points
            // at the next untouched entry.
            int base = coinPrizes.size() + symbols.size() + extras.size();
            CardResult r0 = results.get(base);
            r0.setAwardDollar(new AwardItem(1, AppPreferences.getDollarRewardMultiple()));
            r0.setAwardCoin(new AwardItem(0, RewardUtils.randomDelayMillis()));
            r0.setType(1);
            results.remove(r0);
            results.add(0, r0);
            // The card's shown award is set to match its planted result, so what the card shows
            // agrees with what it pays.
            CardData win0 = cards.get(0);
            win0.setWinning(true);
            win0.setAward(new AwardItem(1, AppPreferences.getDollarRewardMultiple()));
            if (lowCoin) {
                // The second planted result moves to index 2, not 1, so the winners sit at card
                // positions 0 and 2 with a random card between them.
                CardResult c2 = results.get(base + 1);
                c2.setAwardCoin(new AwardItem(0, 20000f));
                c2.setType(0);
                results.remove(c2);
                results.add(2, c2);
                CardData win2 = cards.get(2);
                win2.setWinning(true);
                win2.setAward(new AwardItem(0, 20000f));
            }
        } else {
            // Both bounds are strict: money exactly at `scaleByRate(2.0f)`, `(4.0f)` or `(5.0f)`
            // falls through to the low-coin-only branch.
            if (AppPreferences.getTotalMoneyValue() > RewardUtils.scaleByRate(2.0f) && AppPreferences.getTotalMoneyValue() < RewardUtils.scaleByRate(4.0f)) {
                int base = coinPrizes.size() + symbols.size() + extras.size();
                CardResult r0 = results.get(base);
                r0.setAwardDollar(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                r0.setAwardCoin(new AwardItem(0, RewardUtils.randomDelayMillis()));
                r0.setType(1);
                results.remove(r0);
                results.add(0, r0);
                CardData w0 = cards.get(0);
                w0.setWinning(true);
                w0.setAward(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                // After `r0` was moved, `base + 1` is the next untouched entry; after `r1` is
                // moved to index 1, `base + 2` is, as used below.
                CardResult r1 = results.get(base + 1);
                r1.setAwardDollar(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                r1.setAwardCoin(new AwardItem(0, RewardUtils.randomDelayMillis()));
                r1.setType(1);
                results.remove(r1);
                results.add(1, r1);
                CardData w1 = cards.get(1);
                w1.setWinning(true);
                w1.setAward(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                if (lowCoin) {
                    CardResult c2 = results.get(base + 2);
                    c2.setAwardCoin(new AwardItem(0, 20000f));
                    c2.setType(0);
                    results.remove(c2);
                    results.add(2, c2);
                    CardData w2 = cards.get(2);
                    w2.setWinning(true);
                    w2.setAward(new AwardItem(0, 20000f));
                }
            } else if (AppPreferences.getTotalMoneyValue() > RewardUtils.scaleByRate(4.0f) && AppPreferences.getTotalMoneyValue() < RewardUtils.scaleByRate(5.0f)) {
                // Money in the (4.0, 5.0) range gets one 0.2 dollar win at position 0, plus a
                // 20000-coin win at position 1 when coins are low.
                int base = coinPrizes.size() + symbols.size() + extras.size();
                CardResult r0 = results.get(base);
                r0.setAwardDollar(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                r0.setAwardCoin(new AwardItem(0, RewardUtils.randomDelayMillis()));
                r0.setType(1);
                results.remove(r0);
                results.add(0, r0);
                CardData w0 = cards.get(0);
                w0.setWinning(true);
                w0.setAward(new AwardItem(1, RewardUtils.scaleByRate(0.2f)));
                if (lowCoin) {
                    CardResult c1 = results.get(base + 1);
                    c1.setAwardCoin(new AwardItem(0, 20000f));
                    c1.setType(0);
                    results.remove(c1);
                    results.add(1, c1);
                    CardData w1 = cards.get(1);
                    w1.setWinning(true);
                    w1.setAward(new AwardItem(0, 20000f));
                }
            } else if (lowCoin) {
                // Outside every money range, only low-coin players get a planted winner: 20000
                // coins at position 0.
                CardResult r = results.get(coinPrizes.size() + symbols.size() + extras.size());
                r.setAwardCoin(new AwardItem(0, 20000f));
                r.setType(0);
                results.remove(r);
                results.add(0, r);
                CardData w0 = cards.get(0);
                w0.setWinning(true);
                w0.setAward(new AwardItem(0, 20000f));
            }
        }

        // Results are paired with cards by position, so the planted results at 0–2 land on the
        // cards marked winning above.
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setResult(results.get(i));
        }

        // Guaranteed winning cards keep their positions; the rest are shuffled
        if (coinMoneyEmpty) {
            // The cards at positions 0 and 2 are taken out by reference and put back after the
            // shuffle; card 2 is held only in the low-coin case, since only then was it planted.
            CardData first = cards.get(0);
            CardData second = lowCoin ? cards.get(2) : null;
            cards.remove(first);
            if (second != null) {
                cards.remove(second);
            }
            Collections.shuffle(cards);
            cards.add(0, first);
            if (second != null) {
                cards.add(2, second);
            }
        } else {
            // Keeps the leading run of winning cards in place, up to three. For example, the (2.0,
            // 4.0) range without low coins plants cards 0 and 1, card 2 is not winning, so `keep`
            // is 2 and cards 2 onward are shuffled.
            int keep = 0;
            while (keep < 3 && cards.get(keep).isWinning()) {
                keep++;
            }
            Collections.shuffle(cards.subList(keep, cards.size()));
        }

        // The first five cards after shuffling start free; more are unlocked later by
        // `revealNextCards` or `revealFromPosition`.
        int initialFree = 5;
        for (int i = 0; i < initialFree; i++) {
            cards.get(i).setFree(true);
        }
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setIndex(i);
        }

        int coinValue = AppPreferences.getTotalCoinValue();
        float moneyValue = AppPreferences.getTotalMoneyValue();
        // Arms the one-time payout adjustments: the coin flag when coins are under 9,000,000, and
        // the dollar flag when money is under 9 × the reward multiple; `settleRewards` clears each
        // flag after it applies.
        setCoinCorrect(coinValue < 9000000);
        setDollarCorrect(moneyValue < 9.0f * AppPreferences.getDollarRewardMultiple());
        incrementGroupCount();
        updateCurrentIndex();
        saveCards();
    }

    /**
     * Unlocks the next two cards from the first unused one, without saving; if all cards are used,
     * it does nothing.
     */
    public void revealNextCards() {
        int start = findFirstUnscratched();
        if (start == -1) return;
        for (int i = 0; i < 2; i++) {
            int idx = start + i;
            if (idx < cards.size()) {
                cards.get(idx).setFree(true);
            }
        }
    }

    /**
     * Depends on `currentIndex` being kept current by `updateCurrentIndex` or `advanceIndex`.
     */
    public boolean hasRemainingCards() {
        return currentIndex < cards.size();
    }

    public boolean isAllScratched() {
        return allScratched(cards);
    }

    /**
     * Returns true for an empty list, which is why an empty saved set causes a rebuild in
     * `refresh`.
     */
    public boolean allScratched(List<CardData> list) {
        for (CardData card : list) {
            if (!card.isUsed()) {
                return false;
            }
        }
        return true;
    }

    public int countUnscratched() {
        int count = 0;
        for (CardData card : cards) {
            if (!card.isUsed()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns -1 both for an empty list and when every card is used.
     */
    public int findFirstUnscratched() {
        if (cards.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isUsed()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If every card is used, the loop finds nothing and `currentIndex` keeps its previous value.
     */
    public void updateCurrentIndex() {
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isUsed()) {
                currentIndex = i;
                break;
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Adds one without a bounds check; `hasRemainingCards` reports when it has passed the end.
     */
    public void advanceIndex() {
        currentIndex++;
    }

    /**
     * Returns null for an index at or past the end; a negative index still throws from `List.get`.
     */
    public CardData getCard(int index) {
        if (index < cards.size()) {
            return cards.get(index);
        }
        return null;
    }

    /**
     * Makes the dollar awards (type 1) for one set: each tier count is the config fraction ×
     * `multiplier`, rounded at random, and each value is the tier amount × the reward multiple.
     */
    private List<AwardItem> buildCoinPrizes() {
        CardDollarConfig cfg = ConfigStorage.loadCardDollarConfig().selectStep();
        // With `multiplier` 5, a fraction of 0.3 gives 1.5, which becomes 1 or 2 entries; after
        // `multiplier` falls to 1, it gives 0 or 1.
        int c1 = scaleRound(cfg.getZero() * multiplier);
        int c2 = scaleRound(cfg.getPointZeroZeroOne() * multiplier);
        int c3 = scaleRound(cfg.getPointZeroTwo() * multiplier);
        int c4 = scaleRound(cfg.getPointZeroOne() * multiplier);
        int c5 = scaleRound(cfg.getPointZeroFive() * multiplier);
        int c6 = scaleRound(cfg.getPointOne() * multiplier);
        int c7 = scaleRound(cfg.getPointTwo() * multiplier);
        int c8 = scaleRound(cfg.getPointFive() * multiplier);
        int c9 = scaleRound(cfg.getPonitEight() * multiplier);
        int c10 = scaleRound(cfg.getOne() * multiplier);
        int total = c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8 + c9 + c10;
        // Pads the list with zero-value awards up to five entries in total; if the rounding goes
        // over five, this is negative and takes away from the zero entries instead.
        int zeroCount = 5 - total;
        float mult = AppPreferences.getDollarRewardMultiple();
        List<AwardItem> list = new ArrayList<>();
        addAmountPrizes(c1 + zeroCount, 0f, list);
        addAmountPrizes(c2, 0.001f * mult, list);
        addAmountPrizes(c3, 0.02f * mult, list);
        addAmountPrizes(c4, 0.01f * mult, list);
        addAmountPrizes(c5, 0.05f * mult, list);
        addAmountPrizes(c6, 0.1f * mult, list);
        addAmountPrizes(c7, 0.2f * mult, list);
        addAmountPrizes(c8, 0.5f * mult, list);
        addAmountPrizes(c9, 0.8f * mult, list);
        addAmountPrizes(c10, 1.0f * mult, list);
        Collections.shuffle(list);
        return list;
    }

    /**
     * Adds `count` copies of a type-1 award; a count of zero or less adds nothing.
     */
    private void addAmountPrizes(int count, float value, List<AwardItem> list) {
        for (int i = 0; i < count; i++) {
            list.add(new AwardItem(1, value));
        }
    }

    /**
     * Makes the coin results (type 0): each tier count is the config fraction × 50, rounded at
     * random, for example 0.2 × 50 = 10 results of 10 coins.
     */
    private List<CardResult> buildDollarPrizes() {
        CardCoinConfig coinCfg = ConfigStorage.loadCardCoinConfig().selectStep();
        int z = scaleRound(coinCfg.getZero() * 50f);
        int t = scaleRound(coinCfg.getTen() * 50f);
        int f = scaleRound(coinCfg.getFifty() * 50f);
        int tf = scaleRound(coinCfg.getTwoHundredFifty() * 50f);
        int fo = scaleRound(coinCfg.getFiveHundred() * 50f);
        int th = scaleRound(coinCfg.getOneThousand() * 50f);
        int fth = scaleRound(coinCfg.getOneThousandFiveHundred() * 50f);
        int tho = scaleRound(coinCfg.getTwoThousand() * 50f);
        int thr = scaleRound(coinCfg.getThreeThousand() * 50f);
        int fourT = scaleRound(coinCfg.getFourThousand() * 50f);
        int fiveT = scaleRound(coinCfg.getFiveThousand() * 50f);
        int sixT = scaleRound(coinCfg.getSixThousand() * 50f);
        int commissionW = scaleRound(coinCfg.getOneHundredThousand() * 50f);
        int total = z + t + f + tf + fo + th + fth + tho + thr + fourT + fiveT + sixT + commissionW;
        // Pads with 0-coin results so the pool comes to 50; a negative value here first takes away
        // from the zero entries.
        int zeroCoin = 50 - total;
        List<CardResult> list = new ArrayList<>();
        addFixedPrizes(z + zeroCoin, 0, list);
        addFixedPrizes(t, 10, list);
        addFixedPrizes(f, 50, list);
        addFixedPrizes(tf, 250, list);
        addFixedPrizes(fo, 500, list);
        addFixedPrizes(th, 1000, list);
        addFixedPrizes(fth, 1500, list);
        addFixedPrizes(tho, 2000, list);
        addFixedPrizes(thr, 3000, list);
        addFixedPrizes(fourT, 4000, list);
        addFixedPrizes(fiveT, 5000, list);
        addFixedPrizes(sixT, 6000, list);
        addFixedPrizes(commissionW, 100000, list);
        Collections.shuffle(list);
        return list;
    }

    /**
     * Each result gets its own `AwardItem`, so the later `setValue` calls in the settle methods
     * change only one result.
     */
    private void addFixedPrizes(int count, int value, List<CardResult> list) {
        for (int i = 0; i < count; i++) {
            list.add(new CardResult(new AwardItem(0, value), 0));
        }
    }

    /**
     * Makes 50 display awards to match a full set of 50 cards; index 0 is a new, separate 100000
     * item marked real.
     */
    private List<AwardItem> pickRandomPrizes() {
        List<AwardItem> list = new ArrayList<>();
        AwardItem first = new AwardItem(0, 100000f);
        first.setReal(true);
        list.add(first);
        Random r = new Random();
        // Picks with replacement from `prizes`, so the same shared instance can appear many times.
        for (int i = 0; i < 49; i++) {
            int idx = r.nextInt(prizes.size());
            list.add(prizes.get(idx));
        }
        return list;
    }

    /**
     * Adds three coin cards to the existing list without clearing it, then saves and turns on the
     * extra mode that `refresh` turns off again.
     */
    public void initNewCards() {
        Random r = new Random();
        // Offset lies in [0, range/2); the smallest range, 23, gives 0–10, so the bound is never
        // zero.
        int offset = r.nextInt(getDifficultyRange() / 2);
        List<CardData> list = new ArrayList<>();
        // Only the first three entries from one theme are used; they get indices 0–2 wherever they
        // land in `cards`.
        ScratchCardHelper.buildEntries(slotsD3, slotsD1, slotsD2, list);
        CardData a = createCard(list.get(0), 0, offset);
        CardData b = createCard(list.get(1), 1, offset);
        CardData c = createCard(list.get(2), 2, offset);
        a.setIndex(0);
        b.setIndex(1);
        c.setIndex(2);
        cards.add(a);
        cards.add(b);
        cards.add(c);
        saveState();
        setUseExtra(true);
    }

    /**
     * Marks the card unused and free, and sets its display award from `prizes[slot]`.
     */
    private CardData createCard(CardData card, int slot, int offset) {
        card.setUsed(false);
        card.setFree(true);
        card.setTargetIndex(slot);
        card.setAward(prizes.get(slot));
        // The three coin values spread around the range: with range 3190 and offset 700, slots 0,
        // 1 and 2 get 2490, 3190 and 3890.
        if (slot == 0) {
            card.setResult(new CardResult(new AwardItem(0, getDifficultyRange() - offset), 0));
        } else if (slot == 1) {
            card.setResult(new CardResult(new AwardItem(0, getDifficultyRange()), 0));
        } else if (slot == 2) {
            card.setResult(new CardResult(new AwardItem(0, getDifficultyRange() + offset), 0));
        }
        return card;
    }

    /**
     * Maps total coins to a base amount by tier; it is not monotonic: 7,500,000 gives 1360,
     * 9,500,000 gives 23, and 11,000,000 gives 1360 again.
     */
    public int getDifficultyRange() {
        int coin = AppPreferences.getTotalCoinValue();
        if (coin < 500000) {
            return 3190;
        }
        if (coin < 1000000) {
            return 2730;
        }
        if (coin < 2000000) {
            return 2560;
        }
        if (coin < 3000000) {
            return 2160;
        }
        if (coin < 5000000) {
            return 1820;
        }
        if (coin < 8000000) {
            return 1360;
        }
        if (coin < 9000000) {
            return 530;
        }
        if (coin < 10000000) {
            return 23;
        }
        if (coin < 12000000) {
            return 1360;
        }
        if (coin < 15000000) {
            return 530;
        }
        if (coin < 18000000) {
            return 530;
        }
        if (coin < 19000000) {
            return 23;
        }
        return 23;
    }

    // Rounds up or down depending on a random flag
    private int scaleRound(float v) {
        if (EmptyUtils.randomBoolean()) {
            return (int) Math.ceil(v);
        } else {
            return (int) Math.floor(v);
        }
    }

    /**
     * Finds the first card that is neither free nor used; if there is none, `active` stays 0 and
     * the reveal starts at the top.
     */
    public void revealFromPosition() {
        int active = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isFree() && !cards.get(i).isUsed()) {
                active = i;
                break;
            }
        }
        // The first two calls for a set unlock five cards each; after that each call unlocks
        // three. The counter is incremented only after the state is saved.
        int count = (getInstance().getFreeCount() < 2) ? 5 : 3;
        for (int i = active; i < active + count && i < cards.size(); i++) {
            cards.get(i).setFree(true);
        }
        saveState();
        getInstance().incrementFreeCount();
    }

    public void saveState() {
        saveCards();
    }

    /**
     * Writes an empty string, which `loadSavedCards` treats as no saved set.
     */
    public void clearSavedCards() {
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS", "");
    }

    /**
     * Saves the whole list, including results and flags, under one key; `refresh` and
     * `loadSavedCards` read it back.
     */
    public void saveCards() {
        String json = new Gson().toJson(cards);
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS", json);
    }

    /**
     * Returns null when the key is missing or empty; the type token is needed so Gson can rebuild
     * the generic list.
     */
    public List<CardData> loadSavedCards() {
        String json = MMKV.defaultMMKV().decodeString("KEY_SCRATCH_CARDS");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<CardData>>() {
            }.getType();
            return new GsonBuilder().serializeNulls().create().fromJson(json, type);
        }
        return null;
    }

    public void setUsedTime(long stamp) {
        MMKV.defaultMMKV().encode("KEY_USED_TIME", stamp);
    }

    /**
     * MMKV returns 0 when the key is missing, the same as after `refresh` resets it.
     */
    public long getUsedTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_USED_TIME");
    }

    public void setExtraCount(int val) {
        MMKV.defaultMMKV().encode("KEY_EXTRA_COUNT", val);
    }

    public int getExtraCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_EXTRA_COUNT");
    }

    /**
     * Read back by both settle methods; `refresh` sets the flag and `settleRewards` clears it.
     */
    public void setCoinCorrect(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_COIN", value);
    }

    public boolean isCoinCorrect() {
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_COIN", false);
    }

    public void setDollarCorrect(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_DOLLAR", value);
    }

    public boolean isDollarCorrect() {
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_DOLLAR", false);
    }

    /**
     * Set to zero by `refresh`; `revealFromPosition` reads it to choose between five and three
     * cards.
     */
    public void resetFreeCount() {
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH", 0);
    }

    public void incrementFreeCount() {
        int current = getFreeCount();
        int next = current + 1;
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH", next);
    }

    public int getFreeCount() {
        return MMKV.defaultMMKV().getInt("KEY_FREE_COUNT_SCRATCH", 0);
    }

    /**
     * Counts how many new sets `refresh` has built; nothing here resets it.
     */
    private void incrementGroupCount() {
        int g = getGroupCount();
        MMKV.defaultMMKV().putInt("KEY_SCRATCH_GROUP_COUNT", g + 1);
    }

    public int getGroupCount() {
        return MMKV.defaultMMKV().getInt("KEY_SCRATCH_GROUP_COUNT", 0);
    }

    /**
     * Runs only once money reaches `scaleByRate(9.0f)` or coins reach 9,000,000; each adjustment
     * runs at most once per set, because its flag is cleared after.
     */
    public void settleRewards() {
        float money = AppPreferences.getTotalMoneyValue();
        int coin = AppPreferences.getTotalCoinValue();
        if (money >= RewardUtils.scaleByRate(9.0f) || coin >= 9000000) {
            // At `scaleByRate(9.5f)` and above, each dollar result is either cut to 0.001 × the
            // multiple or changed to type 0, by coin flip; between 9.0 and 9.5 all of them are
            // cut.
            if (money >= RewardUtils.scaleByRate(9.5f) && isDollarCorrect()) {
                for (CardData card : cards) {
                    CardResult r = card.getResult();
                    if (r.getType() != 1) {
                        continue;
                    }
                    if (EmptyUtils.randomBoolean()) {
                        r.getAwardDollar().setValue(AppPreferences.getDollarRewardMultiple() * 0.001f);
                    } else {
                        r.setType(0);
                    }
                }
                setDollarCorrect(false);
            } else if (money >= RewardUtils.scaleByRate(9.0f) && isDollarCorrect()) {
                for (CardData card : cards) {
                    CardResult r = card.getResult();
                    if (r.getType() == 1) {
                        r.getAwardDollar().setValue(AppPreferences.getDollarRewardMultiple() * 0.001f);
                    }
                }
                setDollarCorrect(false);
            }
            // Cuts every coin award to a fifth, for example 20000 to 4000.
            if (coin >= 9000000 && isCoinCorrect()) {
                for (CardData card : cards) {
                    CardResult r = card.getResult();
                    if (r.getAwardCoin() != null) {
                        float mult = r.getAwardCoin().getValue() * 0.2f;
                        r.getAwardCoin().setValue(mult);
                    }
                }
                setCoinCorrect(false);
            }
            // This reads the money total again, and the guaranteed dollar winners are removed only
            // above `scaleByRate(5.0f)`.
            if (AppPreferences.getTotalMoneyValue() > RewardUtils.scaleByRate(5.0f)) {
                clearExtraFlags();
            }
            getInstance().saveCards();
        }
    }

    /**
     * Unless below the reward threshold, changes dollar results (type 1) to type 0 for the current
     * card and the next two; this change is not saved.
     */
    public void resetNearbyPrizes() {
        if (RewardUtils.isBelowRewardThreshold()) {
            return;
        }
        int start = getInstance().getCurrentIndex();
        for (int i = start; i < start + 3 && i < getInstance().cards.size(); i++) {
            CardResult r = getInstance().cards.get(i).getResult();
            if (r.getType() == 1) {
                r.setType(0);
            }
        }
    }

    /**
     * Same rule as `resetNearbyPrizes`, applied to one result.
     */
    public void resetPrize(CardResult prize) {
        if (RewardUtils.isBelowRewardThreshold()) {
            return;
        }
        if (prize.getType() == 1) {
            prize.setType(0);
        }
    }

    /**
     * Each winning card that has a dollar award loses its flag, its result becomes type 0, and the
     * dollar value goes to 0.
     */
    private void clearExtraFlags() {
        for (CardData card : cards) {
            if (card.isWinning() && card.getResult().getAwardDollar() != null) {
                card.setWinning(false);
                card.getResult().setType(0);
                card.getResult().getAwardDollar().setValue(0.0f);
            }
        }
    }

    /**
     * Applies the settle rules to one result. Its gate uses 9 × the reward multiple, not
     * `scaleByRate`, and it never clears the correct flags.
     */
    public void settlePrize(CardResult prize) {
        float money = AppPreferences.getTotalMoneyValue();
        int coin = AppPreferences.getTotalCoinValue();
        // Leaves the prize unchanged while money and coins are both under their thresholds.
        if (money < AppPreferences.getDollarRewardMultiple() * 9.0f && coin < 9000000) {
            return;
        }
        if (prize == null) {
            return;
        }
        if (isDollarCorrect() && prize.getType() == 1) {
            if (money >= RewardUtils.scaleByRate(9.0f) && money < RewardUtils.scaleByRate(9.5f)) {
                prize.getAwardDollar().setValue(AppPreferences.getDollarRewardMultiple() * 0.001f);
            } else if (money >= RewardUtils.scaleByRate(9.5f) && isDollarCorrect()) {
                if (EmptyUtils.randomBoolean()) {
                    prize.getAwardDollar().setValue(AppPreferences.getDollarRewardMultiple() * 0.001f);
                } else {
                    prize.setType(0);
                }
            }
        }
        // Since the coin flag is not cleared here, each call scales the same award again: 20000,
        // then 4000, then 800.
        if (coin >= 9000000 && isCoinCorrect() && prize.getAwardCoin() != null) {
            float mult = prize.getAwardCoin().getValue() * 0.2f;
            prize.getAwardCoin().setValue(mult);
        }
    }

    /**
     * Set false by `refresh` and true by `initNewCards`.
     */
    private void setUseExtra(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_SCRATCH_USE_EXTRA", value);
    }

    public boolean isUseExtra() {
        return MMKV.defaultMMKV().getBoolean("KEY_SCRATCH_USE_EXTRA", false);
    }
}
