/*
 * Parses the "data" array into LeaderboardModel entries in the order the JSON lists them; the list
 * is null when "data" is missing.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderboardResponse extends BaseResponse {
    @SerializedName("data")
    private List<LeaderboardModel> result;

    public List<LeaderboardModel> getResult() {
        return result;
    }
}
