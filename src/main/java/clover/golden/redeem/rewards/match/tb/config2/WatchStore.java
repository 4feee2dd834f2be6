/*
 * A singleton preference store for a free-count value, a server timestamp and a reward limit based
 * on the total coin value.
 */
package clover.golden.redeem.rewards.match.tb.config2;

public class WatchStore extends BasePrefs{

    private final static WatchStore INSTANCE = new WatchStore("clover.golden.redeem.rewards.match.tb.VIDEO_FREE_CONFIG");

    public static WatchStore getInstance(){
        return INSTANCE;
    }

    private WatchStore(String name) {
        super(name);
    }

    public int getRewardLimit(){
        int total  = AppPreferences.getTotalCoinValue();
        // The tier bounds are 500,000, 2,000,000, 5,000,000, 8,000,000, 9,000,000 and 9,500,000.
        // For example, a total of 1,500,000 fails the first check and passes the second, so it
        // returns 2000.
        if (total < 5 * 100 * 1000){
            return 3000;
        }else if (total < 20 * 100 * 1000){
            return 2000;
        }else if (total < 50 * 100 * 1000){
            return 1500;
        }else if (total < 80 * 100 * 1000){
            return 1000;
        }else if (total < 90 * 100 * 1000){
            return 100;
        }else if (total < 95 * 100 * 1000){
            return 50;
        }else{
            return 10;
        }
    }

    public int getFreeCount(){
        // Defaults to 1 when the key has never been written.
        return getInt("free_count", 1);
    }

    public void setFreeCount(int value){
        putInt("free_count", value);
    }

    public long getFreeChanceServerTime() {
        // Defaults to 0 when the key has never been written.
        return getLong("free_chance_server_time_tiger", 0);
    }

    public void setFreeChanceServerTime(long freeChanceServerTime) {
        putLong("free_chance_server_time_tiger", freeChanceServerTime);
    }
}
