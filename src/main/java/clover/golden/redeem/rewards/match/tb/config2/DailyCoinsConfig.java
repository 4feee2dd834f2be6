/*
 * Keeps a daily list of five coin tasks as JSON in its own preferences file, along with the last
 * use time and a separate timestamp. checkUpdate rebuilds the list on first use or on a new day.
 * Coin amounts come from getCoins, tiered on AppPreferences.getTotalCoinValue. Each change loads
 * the whole list, edits one entry and saves it all back, with no locking between the steps.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import android.util.Log;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.google.gson.Gson;

import java.util.ArrayList;

public class DailyCoinsConfig extends BasePrefs {
    /**
     * Built when the class loads, which opens the preferences file at that moment.
     */
    private static final DailyCoinsConfig INSTANCE = new DailyCoinsConfig("clover.golden.redeem.rewards.match.tb.DAILY_COINS_CONFIG");

    public static DailyCoinsConfig getInstance() {
        return INSTANCE;
    }

    private DailyCoinsConfig(String prefsName) {
        super(prefsName);
    }

    private void saveUseTime() {
        long currentTime = TimeManager.getInstance().getCurrentTime();
        putLong("key_use_time", currentTime);
    }

    /**
     * Every call refreshes the stored use time. A first run or a different day also rebuilds the
     * list.
     */
    public void checkUpdate() {
        // 0 is the default and means no use time was ever stored.
        long useTime = getLong("key_use_time", 0);
        Log.e("DailyCoinsConfig", "checkUpdateDailyCoins: " + useTime);
        if (useTime == 0) {
            resetDailyCoins();
            saveUseTime();
        } else {
            // The same-day check uses TimeManager's clock. Both outcomes save the current time,
            // and only a new day rebuilds the list.
            boolean sameDay = DateUtils.isSameDay(useTime, TimeManager.getInstance().getCurrentTime());
            if (sameDay) {
                saveUseTime();
            } else {
                resetDailyCoins();
                saveUseTime();
            }
        }
    }

    /**
     * Recomputes each entry's coin amount from the current total. Counts and receive states are
     * kept.
     */
    public void updateCoins() {
        ArrayList<DailyCoinsModel> dailyList = loadDailyList();
        if (dailyList == null || dailyList.isEmpty()) {
            return;
        }
        for (DailyCoinsModel model : dailyList) {
            model.setCoin(getCoins(model.getId()));
        }
        saveDailyList(dailyList);
    }

    /**
     * Replaces any saved progress with ids 0 to 4, each with count 0, receive state 0 and maximum
     * counts 30, 10, 9, 3 and 1.
     */
    public void resetDailyCoins() {
        ArrayList<DailyCoinsModel> arrayList = new ArrayList<>();
        arrayList.add(new DailyCoinsModel(0, getCoins(0), 0, 0, 30));
        arrayList.add(new DailyCoinsModel(1, getCoins(1), 0, 0, 10));
        arrayList.add(new DailyCoinsModel(2, getCoins(2), 0, 0, 9));
        arrayList.add(new DailyCoinsModel(3, getCoins(3), 0, 0, 3));
        arrayList.add(new DailyCoinsModel(4, getCoins(4), 0, 0, 1));
        saveDailyList(arrayList);
    }

    /**
     * The tiers split at 5000000, 8000000, 9000000, 10000000 and 12000000. The fourth test holds
     * for any total below 10000000. Example: id 0 with a total of 8500000 passes none of the first
     * two tests and passes the third, so it returns 2000. Ids 3 and 6 share one table, and any id
     * outside 0 to 6 gives 0.
     */
    public int getCoins(int id) {
        Logger2.logErrorMessage("DailyCoinsConfig", "getCoins: " + id);
        int totalCoinValue = AppPreferences.getTotalCoinValue();
        int coins = 0;
        switch (id) {
            case 0: {
                if (totalCoinValue < 5000000) {
                    coins = 5000;
                } else if (totalCoinValue < 8000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9000000) {
                    coins = 2000;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 3000;
                } else {
                    coins = 1000;
                }
                break;
            }
            case 1: {
                if (totalCoinValue < 5000000) {
                    coins = 3000;
                } else if (totalCoinValue < 8000000) {
                    coins = 1500;
                } else if (totalCoinValue < 9000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 1500;
                } else {
                    coins = 1000;
                }
                break;
            }
            case 2: {
                if (totalCoinValue < 5000000) {
                    coins = 8000;
                } else if (totalCoinValue < 8000000) {
                    coins = 5000;
                } else if (totalCoinValue < 9000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 50;
                } else if (totalCoinValue < 12000000) {
                    coins = 5000;
                } else {
                    coins = 1500;
                }
                break;
            }
            case 3:
            case 6: {
                if (totalCoinValue < 5000000) {
                    coins = 5000;
                } else if (totalCoinValue < 8000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 10;
                } else if (totalCoinValue < 12000000) {
                    coins = 3000;
                } else {
                    coins = 10;
                }
                break;
            }
            case 4: {
                if (totalCoinValue < 5000000) {
                    coins = 500;
                } else if (totalCoinValue < 8000000) {
                    coins = 300;
                } else if (totalCoinValue < 9000000) {
                    coins = 300;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 50;
                } else if (totalCoinValue < 12000000) {
                    coins = 300;
                } else {
                    coins = 200;
                }
                break;
            }
            case 5: {
                if (totalCoinValue < 5000000) {
                    coins = 1500;
                } else if (totalCoinValue < 8000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9000000) {
                    coins = 600;
                } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 1000;
                } else {
                    coins = 300;
                }
                break;
            }
        }
        return coins;
    }

    /**
     * Uses the same tiers as getCoins. Example: a total of 11000000 fails the first four tests and
     * passes the fifth, so it returns 8000.
     */
    public int getBonusCoins() {
        int totalCoinValue = AppPreferences.getTotalCoinValue();
        if (totalCoinValue < 5000000) {
            return 10000;
        } else if (totalCoinValue < 8000000) {
            return 8000;
        } else if (totalCoinValue < 9000000) {
            return 6000;
        } else if (totalCoinValue < 9500000 || totalCoinValue < 10000000) {
            return 100;
        } else if (totalCoinValue < 12000000) {
            return 8000;
        } else {
            return 6000;
        }
    }

    /**
     * position is a list index; resetDailyCoins makes it equal to the id. The count stops at the
     * maximum, so 30 of 30 stays 30. An index outside the list makes ArrayList.get throw.
     */
    public void increaseCount(int position) {
        ArrayList<DailyCoinsModel> models = loadDailyList();
        if (models == null || models.size() == 0) {
            return;
        }
        DailyCoinsModel model = models.get(position);
        int count = model.getCompleteCount() + 1;
        model.setCompleteCount(count >= model.getMaxCount() ? model.getMaxCount() : count);
        saveDailyList(models);
    }

    /**
     * Sets the receive state to 2, so hasReadyReward no longer reports this entry.
     */
    public void completeItem(int position) {
        ArrayList<DailyCoinsModel> models = loadDailyList();
        if (models == null || models.size() == 0) {
            return;
        }
        DailyCoinsModel model = models.get(position);
        model.setReceiveType(2);
        saveDailyList(models);
    }

    /**
     * Storing a null string through SharedPreferences removes the key, so the next load returns
     * null.
     */
    private void saveDailyList(ArrayList<DailyCoinsModel> list) {
        if (list == null) {
            putString("key_daily_list", null);
        } else {
            String s = new Gson().toJson(list);
            putString("key_daily_list", s);
        }
    }

    /**
     * A missing key yields "", which Gson turns into null. Malformed JSON is caught and also gives
     * null, so callers must check for null.
     */
    public ArrayList<DailyCoinsModel> loadDailyList() {
        ArrayList<DailyCoinsModel> list = null;
        try {
            String listData = getString("key_daily_list", "");
            list = new Gson().fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<DailyCoinsModel>>() {
            }.getType());
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * True when any entry has reached its maximum count and is not yet received. Example: 10 of 10
     * with receive state 0 gives true.
     */
    public boolean hasReadyReward() {
        ArrayList<DailyCoinsModel> models = loadDailyList();
        if (models == null || models.size() == 0) {
            return false;
        }
        for (int i = 0; i < models.size(); i++) {
            DailyCoinsModel model = models.get(i);
            if (model.getCompleteCount() >= model.getMaxCount() && model.getReceiveType() != 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stored as given. The getter returns 0 when nothing was stored.
     */
    public void setPollfishTime(long time) {
        putLong("key_daily_pollfish_time", time);
    }

    public long getPollfishTime() {
        return getLong("key_daily_pollfish_time", 0);
    }
}
