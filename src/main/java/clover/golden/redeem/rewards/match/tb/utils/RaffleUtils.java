/*
 * Builds raffle entries by pairing two string-array resources by index, shuffles them and returns
 * the first numberOfWinners.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RaffleUtils {

    public static List<RaffleItem> pickRaffleItems(int numberOfWinners) {
        String[] names = ResourceUtils.getStringArray(R.array.raffle_names);
        String[] urls = ResourceUtils.getStringArray(R.array.photo_urls);
        List<RaffleItem> raffleItems = new ArrayList<>();

        // Pairs stop at the shorter array; for 5 names and 4 URLs, only 4 entries are made and the
        // extra name is dropped.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            raffleItems.add(new RaffleItem(names[i], urls[i]));
        }

        // Shuffle and pick winners
        Collections.shuffle(raffleItems);
        List<RaffleItem> winners = new ArrayList<>();
        // Returns fewer winners when the pool is smaller, e.g. 4 entries for a request of 10, and
        // an empty list for zero or negative counts.
        for (int i = 0; i < numberOfWinners && i < raffleItems.size(); i++) {
            winners.add(raffleItems.get(i));
        }
        return winners;
    }

    public static class RaffleItem {
        private String name;
        private String photoUrl;

        public RaffleItem(String name, String photoUrl) {
            this.name = name;
            this.photoUrl = photoUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
