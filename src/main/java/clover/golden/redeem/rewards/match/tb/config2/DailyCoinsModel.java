/*
 * Holds one daily coin task's state, which DailyCoinsConfig saves as JSON through Gson. Gson maps
 * the stored JSON by field name, so renaming a field drops that value from lists already saved.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import java.io.Serializable;

public class DailyCoinsModel implements Serializable{
    private int id;
    private int coin;
    private int receiveType; // 2 = received
    private int completeCount;
    /**
     * There is no setter, so the maximum is fixed at construction. The capping of completeCount to
     * it happens in DailyCoinsConfig.increaseCount.
     */
    private int maxCount;

    public DailyCoinsModel(int id, int coin, int receiveType, int completeCount, int maxCount) {
        this.id = id;
        this.coin = coin;
        this.receiveType = receiveType;
        this.completeCount = completeCount;
        this.maxCount = maxCount;
    }

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        return "DailyCoinsModel{" +
                "id=" + id +
                ", coin=" + coin +
                ", receiveType=" + receiveType +
                ", completeCount=" + completeCount +
                ", maxCount=" + maxCount +
                '}';
    }
}
