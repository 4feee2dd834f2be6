/*
 * Static helpers for a scratch-card screen, with no fields and no shared state between calls. It
 * decides from a CardResult's numeric type whether the card carries a prize, using a strict check
 * and a looser one. It fills three caller-supplied lists with nine themed image resource ids per
 * theme. It turns such id lists into CardData entries keyed by resource name. It picks a cooldown
 * length from the coin and money totals stored in AppPreferences.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScratchCardHelper {

    /**
     * Branches on getType(): 0 needs a nonzero coin award; 1 needs both coin and dollar objects
     * present and either one nonzero; 2 needs clip and coin present and a nonzero coin value or
     * clip count; 3 needs only a raffle object; any other type yields false. For example, type 1
     * with coin 0 and dollar 5 is true, but type 1 with a null dollar is false even when coin is
     * 50.
     */
    public static boolean hasPrize(CardResult cardInfo) {
        // Each branch null-checks the award objects before reading them, but cardInfo itself must
        // not be null.
        if (cardInfo.getType() == 0) {
            return cardInfo.getAwardCoin() != null && cardInfo.getAwardCoin().getValue() != 0;
        } else if (cardInfo.getType() == 1) {
            return cardInfo.getAwardDollar() != null
                    && cardInfo.getAwardCoin() != null
                    && (cardInfo.getAwardCoin().getValue() != 0 || cardInfo.getAwardDollar().getValue() != 0);
        } else if (cardInfo.getType() == 2) {
            return cardInfo.getClip() != null
                    && cardInfo.getAwardCoin() != null
                    && (cardInfo.getAwardCoin().getValue() != 0 || cardInfo.getClip().getCount() != 0);
        } else if (cardInfo.getType() == 3) {
            return cardInfo.getRaffle() != null;
        } else {
            return false;
        }
    }

    /**
     * Looser than hasPrize in two ways and stricter in one: there are no null checks, so the award
     * objects a branch reads must be non-null or a NullPointerException follows. Type 2 looks only
     * at the coin value and ignores the clip count, and type 3 is always false. For example, type
     * 2 with coin 0 and clip count 3 passes hasPrize but fails here.
     */
    public static boolean hasPartialPrize(CardResult cardInfo) {
        if (cardInfo.getType() == 0) {
            return cardInfo.getAwardCoin().getValue() != 0;
        } else if (cardInfo.getType() == 1) {
            return cardInfo.getAwardCoin().getValue() != 0 || cardInfo.getAwardDollar().getValue() != 0;
        } else if (cardInfo.getType() == 2) {
            return cardInfo.getAwardCoin().getValue() != 0;
        } else {
            return false;
        }
    }

    /**
     * Appends without clearing, so passing lists that already hold ids, or calling twice, leaves
     * stale or doubled entries. Position k in each of the three lists holds the resource numbered
     * k+1, so the lists stay aligned by index.
     */
    public static void loadCandyImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.candy_item_1);
        largePrizes.add(R.mipmap.candy_item_2);
        largePrizes.add(R.mipmap.candy_item_3);
        largePrizes.add(R.mipmap.candy_item_4);
        largePrizes.add(R.mipmap.candy_item_5);
        largePrizes.add(R.mipmap.candy_item_6);
        largePrizes.add(R.mipmap.candy_item_7);
        largePrizes.add(R.mipmap.candy_item_8);
        largePrizes.add(R.mipmap.candy_item_9);
        // The second list gets the target images in the same 1 to 9 order as the item images
        // above.
        largePrizesEmpty.add(R.mipmap.candy_target_1);
        largePrizesEmpty.add(R.mipmap.candy_target_2);
        largePrizesEmpty.add(R.mipmap.candy_target_3);
        largePrizesEmpty.add(R.mipmap.candy_target_4);
        largePrizesEmpty.add(R.mipmap.candy_target_5);
        largePrizesEmpty.add(R.mipmap.candy_target_6);
        largePrizesEmpty.add(R.mipmap.candy_target_7);
        largePrizesEmpty.add(R.mipmap.candy_target_8);
        largePrizesEmpty.add(R.mipmap.candy_target_9);
        // The third list gets the card images, again nine in matching order.
        noPrizes.add(R.mipmap.candy_card_1);
        noPrizes.add(R.mipmap.candy_card_2);
        noPrizes.add(R.mipmap.candy_card_3);
        noPrizes.add(R.mipmap.candy_card_4);
        noPrizes.add(R.mipmap.candy_card_5);
        noPrizes.add(R.mipmap.candy_card_6);
        noPrizes.add(R.mipmap.candy_card_7);
        noPrizes.add(R.mipmap.candy_card_8);
        noPrizes.add(R.mipmap.candy_card_9);
    }

    /**
     * Same pattern as the candy loader: nine item, nine target and nine card ids appended in order
     * 1 to 9.
     */
    public static void loadClothesImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.clothes_item_1);
        largePrizes.add(R.mipmap.clothes_item_2);
        largePrizes.add(R.mipmap.clothes_item_3);
        largePrizes.add(R.mipmap.clothes_item_4);
        largePrizes.add(R.mipmap.clothes_item_5);
        largePrizes.add(R.mipmap.clothes_item_6);
        largePrizes.add(R.mipmap.clothes_item_7);
        largePrizes.add(R.mipmap.clothes_item_8);
        largePrizes.add(R.mipmap.clothes_item_9);
        largePrizesEmpty.add(R.mipmap.clothes_target_1);
        largePrizesEmpty.add(R.mipmap.clothes_target_2);
        largePrizesEmpty.add(R.mipmap.clothes_target_3);
        largePrizesEmpty.add(R.mipmap.clothes_target_4);
        largePrizesEmpty.add(R.mipmap.clothes_target_5);
        largePrizesEmpty.add(R.mipmap.clothes_target_6);
        largePrizesEmpty.add(R.mipmap.clothes_target_7);
        largePrizesEmpty.add(R.mipmap.clothes_target_8);
        largePrizesEmpty.add(R.mipmap.clothes_target_9);
        noPrizes.add(R.mipmap.clothes_card_1);
        noPrizes.add(R.mipmap.clothes_card_2);
        noPrizes.add(R.mipmap.clothes_card_3);
        noPrizes.add(R.mipmap.clothes_card_4);
        noPrizes.add(R.mipmap.clothes_card_5);
        noPrizes.add(R.mipmap.clothes_card_6);
        noPrizes.add(R.mipmap.clothes_card_7);
        noPrizes.add(R.mipmap.clothes_card_8);
        noPrizes.add(R.mipmap.clothes_card_9);
    }

    /**
     * Same pattern with the fruit resources; each list grows by exactly nine.
     */
    public static void loadFruitImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.fruit_item_1);
        largePrizes.add(R.mipmap.fruit_item_2);
        largePrizes.add(R.mipmap.fruit_item_3);
        largePrizes.add(R.mipmap.fruit_item_4);
        largePrizes.add(R.mipmap.fruit_item_5);
        largePrizes.add(R.mipmap.fruit_item_6);
        largePrizes.add(R.mipmap.fruit_item_7);
        largePrizes.add(R.mipmap.fruit_item_8);
        largePrizes.add(R.mipmap.fruit_item_9);
        largePrizesEmpty.add(R.mipmap.fruit_target_1);
        largePrizesEmpty.add(R.mipmap.fruit_target_2);
        largePrizesEmpty.add(R.mipmap.fruit_target_3);
        largePrizesEmpty.add(R.mipmap.fruit_target_4);
        largePrizesEmpty.add(R.mipmap.fruit_target_5);
        largePrizesEmpty.add(R.mipmap.fruit_target_6);
        largePrizesEmpty.add(R.mipmap.fruit_target_7);
        largePrizesEmpty.add(R.mipmap.fruit_target_8);
        largePrizesEmpty.add(R.mipmap.fruit_target_9);
        noPrizes.add(R.mipmap.fruit_card_1);
        noPrizes.add(R.mipmap.fruit_card_2);
        noPrizes.add(R.mipmap.fruit_card_3);
        noPrizes.add(R.mipmap.fruit_card_4);
        noPrizes.add(R.mipmap.fruit_card_5);
        noPrizes.add(R.mipmap.fruit_card_6);
        noPrizes.add(R.mipmap.fruit_card_7);
        noPrizes.add(R.mipmap.fruit_card_8);
        noPrizes.add(R.mipmap.fruit_card_9);
    }

    /**
     * Same pattern with the life resources, index-aligned across the three lists.
     */
    public static void loadLifeImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.life_item_1);
        largePrizes.add(R.mipmap.life_item_2);
        largePrizes.add(R.mipmap.life_item_3);
        largePrizes.add(R.mipmap.life_item_4);
        largePrizes.add(R.mipmap.life_item_5);
        largePrizes.add(R.mipmap.life_item_6);
        largePrizes.add(R.mipmap.life_item_7);
        largePrizes.add(R.mipmap.life_item_8);
        largePrizes.add(R.mipmap.life_item_9);
        largePrizesEmpty.add(R.mipmap.life_target_1);
        largePrizesEmpty.add(R.mipmap.life_target_2);
        largePrizesEmpty.add(R.mipmap.life_target_3);
        largePrizesEmpty.add(R.mipmap.life_target_4);
        largePrizesEmpty.add(R.mipmap.life_target_5);
        largePrizesEmpty.add(R.mipmap.life_target_6);
        largePrizesEmpty.add(R.mipmap.life_target_7);
        largePrizesEmpty.add(R.mipmap.life_target_8);
        largePrizesEmpty.add(R.mipmap.life_target_9);
        noPrizes.add(R.mipmap.life_card_1);
        noPrizes.add(R.mipmap.life_card_2);
        noPrizes.add(R.mipmap.life_card_3);
        noPrizes.add(R.mipmap.life_card_4);
        noPrizes.add(R.mipmap.life_card_5);
        noPrizes.add(R.mipmap.life_card_6);
        noPrizes.add(R.mipmap.life_card_7);
        noPrizes.add(R.mipmap.life_card_8);
        noPrizes.add(R.mipmap.life_card_9);
    }

    /**
     * Same pattern with the food resources, appended after anything already in the lists.
     */
    public static void loadFoodImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.food_item_1);
        largePrizes.add(R.mipmap.food_item_2);
        largePrizes.add(R.mipmap.food_item_3);
        largePrizes.add(R.mipmap.food_item_4);
        largePrizes.add(R.mipmap.food_item_5);
        largePrizes.add(R.mipmap.food_item_6);
        largePrizes.add(R.mipmap.food_item_7);
        largePrizes.add(R.mipmap.food_item_8);
        largePrizes.add(R.mipmap.food_item_9);
        largePrizesEmpty.add(R.mipmap.food_target_1);
        largePrizesEmpty.add(R.mipmap.food_target_2);
        largePrizesEmpty.add(R.mipmap.food_target_3);
        largePrizesEmpty.add(R.mipmap.food_target_4);
        largePrizesEmpty.add(R.mipmap.food_target_5);
        largePrizesEmpty.add(R.mipmap.food_target_6);
        largePrizesEmpty.add(R.mipmap.food_target_7);
        largePrizesEmpty.add(R.mipmap.food_target_8);
        largePrizesEmpty.add(R.mipmap.food_target_9);
        noPrizes.add(R.mipmap.food_card_1);
        noPrizes.add(R.mipmap.food_card_2);
        noPrizes.add(R.mipmap.food_card_3);
        noPrizes.add(R.mipmap.food_card_4);
        noPrizes.add(R.mipmap.food_card_5);
        noPrizes.add(R.mipmap.food_card_6);
        noPrizes.add(R.mipmap.food_card_7);
        noPrizes.add(R.mipmap.food_card_8);
        noPrizes.add(R.mipmap.food_card_9);
    }

    /**
     * Same pattern with the jewelry resources, appended in order 1 to 9.
     */
    public static void loadJewelryImages(List<Integer> largePrizes, List<Integer> largePrizesEmpty, List<Integer> noPrizes) {
        largePrizes.add(R.mipmap.jewelry_item_1);
        largePrizes.add(R.mipmap.jewelry_item_2);
        largePrizes.add(R.mipmap.jewelry_item_3);
        largePrizes.add(R.mipmap.jewelry_item_4);
        largePrizes.add(R.mipmap.jewelry_item_5);
        largePrizes.add(R.mipmap.jewelry_item_6);
        largePrizes.add(R.mipmap.jewelry_item_7);
        largePrizes.add(R.mipmap.jewelry_item_8);
        largePrizes.add(R.mipmap.jewelry_item_9);
        largePrizesEmpty.add(R.mipmap.jewelry_target_1);
        largePrizesEmpty.add(R.mipmap.jewelry_target_2);
        largePrizesEmpty.add(R.mipmap.jewelry_target_3);
        largePrizesEmpty.add(R.mipmap.jewelry_target_4);
        largePrizesEmpty.add(R.mipmap.jewelry_target_5);
        largePrizesEmpty.add(R.mipmap.jewelry_target_6);
        largePrizesEmpty.add(R.mipmap.jewelry_target_7);
        largePrizesEmpty.add(R.mipmap.jewelry_target_8);
        largePrizesEmpty.add(R.mipmap.jewelry_target_9);
        noPrizes.add(R.mipmap.jewelry_card_1);
        noPrizes.add(R.mipmap.jewelry_card_2);
        noPrizes.add(R.mipmap.jewelry_card_3);
        noPrizes.add(R.mipmap.jewelry_card_4);
        noPrizes.add(R.mipmap.jewelry_card_5);
        noPrizes.add(R.mipmap.jewelry_card_6);
        noPrizes.add(R.mipmap.jewelry_card_7);
        noPrizes.add(R.mipmap.jewelry_card_8);
        noPrizes.add(R.mipmap.jewelry_card_9);
    }

    // Each entry gets the slot names with the i-th slot replaced by the i-th backdrop name.
    public static void buildEntries(List<Integer> topImages, List<Integer> slotImages, List<Integer> backdropImages, List<CardData> output) {
        // Raw list that is refilled on every pass, so it must be emptied first; because it is raw,
        // remove(i) below resolves to the remove-by-index overload.
        List slots = new ArrayList();
        // Ids become resource names through ResourceUtils, and all name lists keep their input
        // order.
        List<String> topNames = toResourceNames(topImages);
        List<String> slotNames = toResourceNames(slotImages);
        List<String> backdropNames = toResourceNames(backdropImages);
        // The loop is bounded by the backdrop list only, so topImages and slotImages need at least
        // that many elements or get or remove throws IndexOutOfBoundsException. An empty backdrop
        // list adds nothing to output.
        for (int i = 0; i < backdropImages.size(); i++) {
            // Clearing drops the previous pass's substitution, so each entry starts from the plain
            // slot names.
            slots.clear();
            slots.addAll(slotNames);
            // Removing then inserting at the same index swaps in one name and keeps the length
            // unchanged. With slots s1,s2,s3 and backdrops b1,b2,b3, pass 1 gives s1,b2,s3.
            slots.remove(i);
            slots.add(i, backdropNames.get(i));
            // Each entry carries the modified slot list, its position i, and the top and backdrop
            // names at that same position.
            output.add(new CardData(slots, i, topNames.get(i), backdropNames.get(i)));
        }
    }
    /**
     * Maps each id to its name one for one and in order; an empty input gives an empty list.
     */
    private static List<String> toResourceNames(List<Integer> entries) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            out.add(ResourceUtils.getResourceName(entries.get(i)));
        }
        return out;
    }
    // 4 hours below both the coin and money thresholds, otherwise 8 hours.
    public static long getCooldownMillis() {
        // Both totals are read fresh from AppPreferences on every call, so the result follows the
        // latest stored balances.
        int totalCoins = AppPreferences.getTotalCoinValue();
        float totalMoney = AppPreferences.getTotalMoneyValue();
        // The money test is written as "not greater than", so a total exactly equal to the scaled
        // threshold still counts as below it. A float NaN total also passes this test. For
        // example, 4,999,999 coins with money equal to the threshold gives the short cooldown,
        // while 5,000,000 coins gives the long one whatever the money.
        if (totalCoins < 5000000 && !(totalMoney > RewardUtils.scaleByRate(6.0f))) {
            // 14,400,000 ms is 4 × 60 × 60 × 1000.
            return 14400000;
        }
        // 28,800,000 ms is 8 × 60 × 60 × 1000, reached when either total is at or over its
        // threshold.
        return 28800000;
    }
}
