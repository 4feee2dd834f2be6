/*
 * Serializable leaderboard row with a name, avatar URL, coin total and user id; the rank is not
 * set by the constructor and is assigned later through setRanking. Its natural ordering puts
 * higher coin totals first, and getRankIcon maps ranks 1 to 3 to image resources and everything
 * else to -1.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.model;

import clover.golden.redeem.rewards.match.tb.R;

import java.io.Serializable;

/**
 * Comparable is raw here, so compareTo takes Object and casts it; comparing with anything other
 * than a LeaderboardItem throws ClassCastException.
 */
public class LeaderboardItem implements Serializable, Comparable {
    /**
     * Stays 0 until setRanking is called, and 0 falls to the default case of getRankIcon.
     */
    private int ranking;
    private String name;
    private String photo;
    private int coin;
    private int userId;

    @Override
    public int compareTo(Object obj) {
        LeaderboardItem item = (LeaderboardItem) obj;
        return compareByCoin(item);
    }

    public LeaderboardItem(String name, String photo, int coin, int userId) {
        this.name = name;
        this.photo = photo;
        this.coin = coin;
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getRankIcon() {
        int icon;
        switch (ranking) {
            case 1:
                icon = R.mipmap.img_leaderboard_champion;
                break;
            case 2:
                icon = R.mipmap.img_leaderboard_runner_up;
                break;
            case 3:
                icon = R.mipmap.img_leaderboard_third;
                break;
            default:
                // Callers such as the adapter test for a value greater than zero to decide between
                // image and text.
                icon = -1;
                break;
        }
        return icon;
    }

    @Override
    public String toString() {
        return "LeaderboardItem{" +
                "ranking=" + ranking +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", coin=" + coin +
                ", userId=" + userId +
                '}';
    }

    /**
     * Returns -1 when this item has more coins, 0 for equal totals and 1 otherwise. With 500
     * against 300 coins, this item sorts first.
     */
    public int compareByCoin(LeaderboardItem item) {
        // The reversed argument order gives descending order, and Integer.compare avoids the
        // overflow that subtracting two large totals could cause.
        return Integer.compare(item.getCoin(), getCoin());
    }
}
