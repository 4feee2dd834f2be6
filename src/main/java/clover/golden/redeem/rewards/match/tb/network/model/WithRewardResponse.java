/*
 * Parses a reward balance for one package plus an optional "extra" list of balances for other
 * packages, and settleRewards writes them into AppPreferences. The top-level package, money and
 * coin become the first AppReward and the extra entries follow. Entries carrying this app's
 * package go to the current-value setters, the rest are summed and passed to setCoinValue and
 * setMoneyValue. The daily start values are then moved so that the day's gain survives the sync.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WithRewardResponse implements Serializable {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("money")
    private float money;
    @SerializedName("coin")
    private int coin;
    @SerializedName("extra")
    private ArrayList<AppReward> extra;

    public String getPackageName() {
        return packageName;
    }

    public float getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }

    public ArrayList<AppReward> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "WithRewardResponse{" +
                "packageName='" + packageName + '\'' +
                ", money=" + money +
                ", coin=" + coin +
                ", extra=" + extra +
                '}';
    }

    /**
     * One package's money and coin, built by Gson for extra entries and by settleRewards for the
     * top-level values.
     */
    public static class AppReward implements Serializable {
        @SerializedName("money")
        private float money;
        @SerializedName("coin")
        private int coin;
        @SerializedName("package_name")
        private String packageName;

        public AppReward(float money, int coin, String packageName) {
            this.money = money;
            this.coin = coin;
            this.packageName = packageName;
        }

        public float getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return "AppReward{" +
                    "money=" + money +
                    ", coin=" + coin +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }

    /**
     * Reads the current and daily start values from AppPreferences before writing any of them.
     * Entries are handled in list order, so if the extra list also names this app, its values are
     * passed after the top-level ones.
     */
    public void settleRewards() {
        ArrayList<AppReward> appRewards = new ArrayList<>();
        appRewards.add(new AppReward(getMoney(), getCoin(), getPackageName()));
        // A response without an "extra" key leaves the field null, and addAll would throw on it;
        // the check skips that case.
        if (getExtra() != null && !getExtra().isEmpty()) {
            appRewards.addAll(getExtra());
        }
        Logger2.logDebug("WithRewardResponse", appRewards.toString());
        float moneyOffset = 0;
        int coinOffset = 0;
        // Captured before the loop changes any balance. Example: current coin 500 with daily start
        // 300 gives coinToday 200; if the current value reads 800 after the sync, the new start is
        // 600 and the gain is still 200.
        int coinToday = AppPreferences.getCurrentCoinValue() - AppPreferences.getCoinDailyStartValue();
        float moneyToday = AppPreferences.getCurrentMoneyValue() - AppPreferences.getMoneyDailyStartValue();
        // Rewards of this app set the current balances; rewards of other apps are summed up
        for (AppReward appReward : appRewards) {
            // Calling equals on the literal keeps a null package name from throwing; such an entry
            // falls into the summed branch.
            if ("clover.golden.redeem.rewards.match.tb".equals(appReward.getPackageName())) {
                AppPreferences.setCurrentMoneyValueAndNotify(appReward.getMoney(), false);
                AppPreferences.setCurrentCoinValueAndNotify(appReward.getCoin(), false);
            } else {
                coinOffset += appReward.getCoin();
                moneyOffset += appReward.getMoney();
            }
        }
        // Both sums are stored even when zero, so a response naming only this app passes 0 to each
        // setter.
        AppPreferences.setCoinValue(coinOffset);
        AppPreferences.setMoneyValue(moneyOffset);
        // Runs after the current balances were set above, so the day's start moves with them and
        // what was gained today stays as it was before the sync.
        AppPreferences.setCoinDailyStartValue(AppPreferences.getCurrentCoinValue() - coinToday);
        // Money follows the same rule: with moneyToday 1.5 and a current money of 4.0 after the
        // sync, the start becomes 2.5.
        AppPreferences.setMoneyDailyStartValue(AppPreferences.getCurrentMoneyValue() - moneyToday);
    }
}
