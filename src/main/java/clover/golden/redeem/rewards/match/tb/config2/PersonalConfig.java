/*
 * Forwards prize strings to AppPreferences; neither method reads or writes this class's own prefs
 * keys.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;

import java.util.ArrayList;

public class PersonalConfig extends BasePrefs {
    private static final PersonalConfig instance = new PersonalConfig("clover.golden.redeem.rewards.match.tb.PERSONAL_CONFIG");

    public static PersonalConfig getInstance() {
        return instance;
    }

    private PersonalConfig(String fileName) {
        super(fileName);
    }

    /**
     * Does nothing unless isSave is true. It then writes the prize only when no personal center
     * cards are saved, so an existing list is never replaced.
     */
    public void savePrizeIfEmpty(String prize, boolean isSave) {
        if(!isSave){
            return;
        }
        ArrayList<ExchangeRewardsModel> savedItems = AppPreferences.getPersonalCenterCards();
        if (savedItems == null || savedItems.size() <= 0) {
            AppPreferences.setPersonalCenterCards(prize);
        }

    }


    public void clearPrize(String prize) {
        AppPreferences.setExchangeCards(prize);
    }
}
