/*
 * Static helpers for the secondary task, backed by MMKV keys and the shared CommonStatus.
 * rewardByCoin moves a stored slaveCoin state through fixed coin bands, adds chances to a local
 * counter and reports the new state to the server. getTaskItems turns the same state into items
 * marked reached or not. checkAndShowTips passes several gates, then records the download locally
 * and remotely and shows RewardDialog. Server calls run on the io scheduler and post
 * ChanceUpdateEvent on the main thread on success.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import android.support.v7.app.AppCompatActivity;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.model.CommonStatus;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.event.ChanceUpdateEvent;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.model.ChanceItem;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget.RewardDialog;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryTaskManager {

    private static boolean isRewarded() {
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_REWARDED", false);
    }

    public static void setTipsShown(boolean shown) {
        MMKV.defaultMMKV().putBoolean("KEY_SECONDARY_TIPS_SHOW", shown);
    }

    /**
     * Defaults to true, so it reports true until setTipsShown(false) has been stored.
     */
    public static boolean isTipsShown() {
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_TIPS_SHOW", true);
    }

    public static void rewardByCoin(int coin) {
        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        int slaveCoin = commonStatus.getSlaveCoin();

        // Only one branch runs per call. A band pays only when the stored state is 0 or lower than
        // that band's own state; the first band accepts 0 alone. Example: coin 250000 with state
        // -3 takes the 200000 band, adds one chance and stores -2, and a second call with the same
        // coin then pays nothing. Jumping from state 0 straight to 1200000 pays only the 1000000
        // band, after which state 1 blocks every lower band.
        if (coin >= 100000 && coin < 200000 && slaveCoin == 0) {
            // 奖励1次机会, 记录状态 -3
            addChance(1);
            setSlaveState(-3);
            reportCoin(-3);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_10W");

        } else if (coin >= 200000 && coin < 500000 && (slaveCoin < -2 || slaveCoin == 0)) {
            // 奖励1次机会, 记录状态 -2
            addChance(1);
            setSlaveState(-2);
            reportCoin(-2);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_20W");

        } else if (coin >= 500000 && coin < 1000000 && (slaveCoin < -1 || slaveCoin == 0)) {
            // 奖励1次机会, 记录状态 -1
            addChance(1);
            setSlaveState(-1);
            reportCoin(-1);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_50W");

        } else if (coin >= 1000000 && coin < 2000000 && slaveCoin < 1) {
            // 奖励1次机会, 记录状态 1
            addChance(1);
            setSlaveState(1);
            reportCoin(1);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_100W");

        } else if (coin >= 2000000 && coin < 5000000 && slaveCoin < 2) {
            // 奖励1次机会, 记录状态 2
            addChance(1);
            setSlaveState(2);
            reportCoin(2);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_200W");

        } else if (coin >= 5000000 && coin < 8000000 && slaveCoin < 5) {
            // 奖励2次机会, 记录状态 5
            addChance(2);
            setSlaveState(5);
            reportCoin(5);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_500W");

        } else if (coin >= 8000000 && slaveCoin < 8) {
            // 奖励2次机会, 记录状态 8
            addChance(2);
            setSlaveState(8);
            reportCoin(8);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_get_800W");

        }
    }

    public static void setSlaveState(int state) {
        // Loads, edits and saves the whole CommonStatus, so only slaveCoin changes relative to
        // what was loaded at this moment.
        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        commonStatus.setSlaveCoin(state);
        AppPreferences.saveCommonStatus(commonStatus);
    }

    //-3 用户下载从页第一次完成， -2 用户下载从页第二次达成， -1 用户下载从页第三次达成， 1, 2, 5, 8
    public static List<ChanceItem> getTaskItems() {
        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        int slaveCoin = commonStatus.getSlaveCoin();

        List<ChanceItem> list = new ArrayList<>();

        // 条件, -3, -2, -1, 1, 2, 5, 8
        boolean item1 = slaveCoin >= -3 && slaveCoin != 0;
        list.add(new ChanceItem(1, 100000, 0, item1));
        boolean item2 = slaveCoin >= -2 && slaveCoin != 0;
        list.add(new ChanceItem(1, 200000, 1, item2));
        boolean item3 = slaveCoin >= -1 && slaveCoin != 0;
        list.add(new ChanceItem(1, 500000, 2, item3));
        boolean item4 = slaveCoin >= 1;
        list.add(new ChanceItem(1, 1000000, 3, item4));
        boolean item5 = slaveCoin >= 2;
        list.add(new ChanceItem(1, 2000000, 4, item5));
        boolean item6 = slaveCoin >= 5;
        list.add(new ChanceItem(2, 5000000, 5, item6));
        boolean item7 = slaveCoin >= 8;
        list.add(new ChanceItem(2, 8000000, 6, item7));

        return list;
    }

    public static void reportCoin(int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("slave_coin", count); // 用户从页奖励语虚拟币次数
        // A failed request posts nothing, and the state already saved by setSlaveState stays as it
        // is.
        ServiceFactory.getServerService().putCommonStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    EventBus.getDefault().post(new ChanceUpdateEvent());
                }, e -> {

                });
    }

    public static void decrementChance() {
        saveChance(getChance() - 1);
    }

    public static void addChance(int chance) {
        // Both counter changes read through getChance, which returns 0 when nothing is stored, so
        // addChance(2) on a fresh store saves 2.
        saveChance(getChance() + chance);
    }

    public static void saveChance(int chance) {
        MMKV.defaultMMKV().putInt("KEY_SECONDARY_CHANCE", chance);
    }

    public static int getChance() {
        return MMKV.defaultMMKV().getInt("KEY_SECONDARY_CHANCE", 0);
    }

    public static void checkAndShowTips(AppCompatActivity activity, Runnable runnable) {
        // Each gate returns without showing anything: the server-shielded flag must be set, the
        // rewarded flag must be unset, and the total money must stay below the scaled 6.0 amount.
        if (!AppPreferences.isServerShielded()) return;

        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        boolean appInstalled = DimenUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        if (isRewarded()) {
            return;
        }

        double totalMoneyValue = AppPreferences.getTotalMoneyValue();
        double maxWithdrawAmount = RewardUtils.scaleByRate(6.0F);
        if (totalMoneyValue >= maxWithdrawAmount) {
            return;
        }

        // Only the first detection of the installed package gets here, because reportSlaveDown
        // saves slaveDown 1 before the dialog shows. The runnable, if one is given, runs when the
        // dialog is dismissed.
        if (appInstalled && commonStatus.getSlaveDown() == 0) {
            reportSlaveDown();
            RewardDialog rewardDialog = RewardDialog.newInstance(activity.getSupportFragmentManager());
            rewardDialog.setDismissListener(dialog -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
            rewardDialog.show();
        }
    }

    public static void reportSlaveDown() {
        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        commonStatus.setSlaveDown(1);
        // Saving locally first means refreshState and later checks see slaveDown 1 even if the
        // server request fails.
        AppPreferences.saveCommonStatus(commonStatus);

        Map<String, Object> map = new HashMap<>();
        map.put("slave_down", 1); // 用户从页已下载，数值为0时间为未下载
        ServiceFactory.getServerService().putCommonStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    EventBus.getDefault().post(new ChanceUpdateEvent());
                }, e -> {

                });
    }

    public static int mapIndex(int index) {
        // Reorders indices 3 to 7: 3 goes to 7, 7 to 4 and 4 to 3, while 5 and 6 swap; any other
        // value is returned unchanged.
        if (index == 4) return 3;
        if (index == 7) return 4;
        if (index == 6) return 5;
        if (index == 5) return 6;
        if (index == 3) return 7;
        return index;
    }
}
