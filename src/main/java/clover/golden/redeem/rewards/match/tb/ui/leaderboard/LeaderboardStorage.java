package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.BannerItem;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class LeaderboardStorage {

    public static void saveLastGenerateTime(){
        MMKV.defaultMMKV().putLong("KEY_LAST_LEADERBOARD_GENERATE_TIME", TimeManager.getInstance().getCurrentTime());
    }

    private static long getLastGenerateTime(){
        return MMKV.defaultMMKV().getLong("KEY_LAST_LEADERBOARD_GENERATE_TIME", 0L);
    }

    public static boolean isCacheFresh() {
        return TimeManager.getInstance().getCurrentTime() - getLastGenerateTime() < 3600000L;
    }

    public static void saveBanners(List<BannerItem> datas) {
        String json = new Gson().toJson(datas);
        MMKV.defaultMMKV().putString("KEY_LEADERBOARD_BANNERS", json);
    }

    public static List<BannerItem> getBanners(){
        String obj = MMKV.defaultMMKV().getString("KEY_LEADERBOARD_BANNERS", "");
        Gson gs = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(obj)) {
            return gs.fromJson(obj, new TypeToken<List<BannerItem>>() {
            }.getType());
        }

        return null;
    }

    public static void saveDatas(List<LeaderboardItem> datas) {
        String json = new Gson().toJson(datas);
        MMKV.defaultMMKV().putString("KEY_LEADERBOARD_DATAS", json);
    }

    public static List<LeaderboardItem> getDatas(){
        String obj = MMKV.defaultMMKV().getString("KEY_LEADERBOARD_DATAS", "");
        Gson gs = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(obj)) {
            return gs.fromJson(obj, new TypeToken<List<LeaderboardItem>>() {
            }.getType());
        }

        return null;
    }

}
