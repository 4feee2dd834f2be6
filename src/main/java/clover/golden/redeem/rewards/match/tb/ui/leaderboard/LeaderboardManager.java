package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.LeaderboardModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.BannerItem;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.RaffleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LeaderboardManager {
    private static List<BannerItem> banners = new ArrayList<>();

    /**
     * Load banners
     */
    private static void loadBanners() {
        banners.clear();
        ArrayList<NewExchangeRewardsModel> cards = AppPreferences.getExchangeCards();
        if (cards == null || cards.isEmpty()) {
            return;
        }
        for (NewExchangeRewardsModel card : cards) {
            ArrayList<ExchangeRewardsModel> reward = card.getData();
            if (reward == null || reward.isEmpty()) {
                continue;
            }
            for (ExchangeRewardsModel rw : reward) {
                BannerItem banner = new BannerItem(rw.getValue(), card.getTitle());
                banners.add(banner);
            }
        }
    }

    public static List<BannerItem> fetchBanners() {
        List<BannerItem> oldBanners = LeaderboardStorage.getBanners();
        if (LeaderboardStorage.isCacheFresh() && oldBanners != null) {
            return oldBanners;
        }

        loadBanners();

        if (banners.isEmpty()) {
            return banners;
        }

        List<RaffleUtils.RaffleItem> nameItems = RaffleUtils.pickRaffleItems(10);
        Collections.shuffle(banners);
        List<BannerItem> resultBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (i < 10){
                BannerItem b = banners.get(i);
                b.setName(nameItems.get(i).getName());
                b.setPhoto(nameItems.get(i).getPhotoUrl());
                resultBanners.add(b);
            }else {
                break;
            }
        }
        LeaderboardStorage.saveBanners(resultBanners);
        return resultBanners;
    }

    public static void fetchLeaderboard(final LeaderboardListener listener) {
        List<LeaderboardItem> oldDatas = LeaderboardStorage.getDatas();
        if (LeaderboardStorage.isCacheFresh() && oldDatas != null) {
            if (listener != null) {
                listener.onSuccess(oldDatas);
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "goldengarden");
        params.put("version", 11);

        ServiceFactory.getServerService()
                .getLeaderboardData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200 && response.getResult() != null) {
                        buildLeaderboard(response.getResult(), listener);
                    } else {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onFailure();
                    }
                });

    }

    public static void buildLeaderboard(final List<LeaderboardModel> models, final LeaderboardListener listener){
        DelayUtils.executeNow(new NoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                final List<LeaderboardItem> items = new ArrayList<>();
                if (models != null) {
                    for (LeaderboardModel model : models) {
                        items.add(new LeaderboardItem(model.getName(), model.getAvatarUrl(), model.getValue(), model.getUserId()));
                    }
                }

                Random random = new Random();
                List<RaffleUtils.RaffleItem> names = RaffleUtils.pickRaffleItems(150);

                //Add 100 generated entries
                for (int i = 0; i < 100; i++) {
                    items.add(new LeaderboardItem(names.get(i).getName(), names.get(i).getPhotoUrl(), randomScore(random), -1));
                }

                //Put a generated entry above a real top entry
                Collections.sort(items);
                LeaderboardItem topone = items.get(0);
                if (topone.getUserId() != -1){
                    items.add(0, createFakeEntry(topone, names.get(101).getName(), names.get(101).getPhotoUrl()));
                }

                //assign ranks
                final List<LeaderboardItem> topItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (i < 100){
                        LeaderboardItem newItem = items.get(i);
                        //Rank starting at 1
                        newItem.setRanking(i+1);
                        topItems.add(newItem);
                    }else {
                        break;
                    }
                }

                LeaderboardStorage.saveDatas(topItems);
                LeaderboardStorage.saveLastGenerateTime();

                DelayUtils.scheduleNow(new NoOpConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        if (listener != null) {
                            listener.onSuccess(topItems);
                        }
                    }
                });
            }
        });
    }

    /**
     * Insert the first place during leaderboard refresh
     */
    public static void insertTopPlaceholder(List<LeaderboardItem> newItems) {
        List<RaffleUtils.RaffleItem> names = RaffleUtils.pickRaffleItems(10);
        LeaderboardItem topOne = newItems.get(0);
        if (topOne.getUserId() > 0){
            LeaderboardItem fake = createFakeEntry(topOne, names.get(0).getName(), names.get(0).getPhotoUrl());
            newItems.add(0, fake);

            newItems.remove(newItems.size() - 1);
        }
    }

    public static void assignRanks(List<LeaderboardItem> newItems) {
        for (int i = 0; i < newItems.size(); i++) {
            LeaderboardItem newItem = newItems.get(i);
            //Rank starting at 1
            newItem.setRanking(i+1);
        }
    }

    private static LeaderboardItem createFakeEntry(LeaderboardItem top, String name, String photoUrl){
        Random random = new Random();
        //Randomly increase by 100000 to 490000
        int randomIncrement = 100000 + random.nextInt(40) * 10000;
        int newCoin = randomIncrement + top.getCoin();

        return new LeaderboardItem(name, photoUrl, newCoin, -1);
    }

    private static int randomScore(Random random){
        int hourOfDay = DateUtils.hourOfTimestamp(DateUtils.utcClockNow());
        if (hourOfDay <= 12){
            return 5000000 + random.nextInt(200000) * 10;
        }else if (hourOfDay <= 18){
            return 7000000 + random.nextInt(200000) * 10;
        }else{
            return 9000000 + random.nextInt(300000) * 10;
        }
    }

    public interface LeaderboardListener {
        void onSuccess(List<LeaderboardItem> list);
        void onFailure();
    }

    //Calculate which ranking the user is at
    public static int findUserRank(List<LeaderboardItem> items) {
        int userId = UserStorage.getUser().getUserId();
        for (int i = 0; i < items.size(); i++) {
            LeaderboardItem item = items.get(i);
            if (item.getUserId() == userId) {
                return item.getRanking();
            }
        }
        return 101;
    }
}
