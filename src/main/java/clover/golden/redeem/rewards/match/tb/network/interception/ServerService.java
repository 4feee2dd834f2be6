/*
 * Lists the server's Retrofit endpoints for login, user sync, cash withdrawal and share-cash
 * flows, daily and inviter rewards, task status, the coin leaderboard and logout. Replies come
 * wrapped in GenericResponse<T> or in a dedicated response model. Several paths are paired as POST
 * to read and PUT to write, for example /lw/withdraw/cash with getCashData and putCashData, and
 * /lw/user/task/extra with getCommonStatus and putCommonStatus.
 */
package clover.golden.redeem.rewards.match.tb.network.interception;

import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.network.model.BaseResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.CashInviteeListResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashOpenResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashPutWdResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashRewardResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashTsData;
import clover.golden.redeem.rewards.match.tb.network.model.CashTsResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CashWdResponse;
import clover.golden.redeem.rewards.match.tb.network.model.CommonStatusResponse;
import clover.golden.redeem.rewards.match.tb.network.model.EmptyResponse;
import clover.golden.redeem.rewards.match.tb.network.model.GenericResponse;
import clover.golden.redeem.rewards.match.tb.network.model.LeaderboardResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ShareCodeData;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.network.model.WithRewardResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.ArrayList;
import java.util.Map;

public interface ServerService {
    /**
     * UserResponse extends WithRewardResponse, so the login reply carries the same reward fields
     * that synData and putCashData return.
     */
    @POST("/lw/auth")
    Observable<GenericResponse<UserResponse>> login(@Body Map<String, Object> params);

    @PUT("/lw/user/info")
    Observable<GenericResponse<WithRewardResponse>> synData(@Body Map<String, Object> params);

    @PUT("/lw/withdraw/cash")
    Observable<GenericResponse<WithRewardResponse>> putCashData(@Body Map<String, Object> data);

    @POST("/lw/withdraw/cash")
    Observable<CashModelListResponse> getCashData(@Body Map<String, Object> data);

    /**
     * Takes no body. The list of CashTsData comes back inside the generic wrapper.
     */
    @POST("/lw/withdraw/cash/ts")
    Observable<GenericResponse<ArrayList<CashTsData>>> getCashTsStatus();

    @POST("/lw/share/cash/invitee")
    Observable<CashRewardResponse> postCashInvitee(@Body Map<String, Object> data);

    @PUT("/lw/share/cash/invitee")
    Observable<CashInviteeListResponse> putCashInvitee(@Body Map<String, Object> data);

    @PUT("/lw/share/cash/wd")
    Observable<CashPutWdResponse> putCashWd(@Body Map<String, Object> data);

    @POST("/lw/share/cash/wd")
    Observable<CashWdResponse> postCashWd(@Body Map<String, Object> data);

    @POST("/lw/share/cash/open")
    Observable<CashOpenResponse> getCashOpen();

    @POST("/lw/share/cash/ts")
    Observable<CashTsResponse> getCashTs();

    /**
     * Uses the raw GenericResponse type, so its data field is parsed with no known element type.
     */
    @POST("/lw/daily/reward")
    Observable<GenericResponse> sendLuckyCode(@Body Map<String, Object> data);

    /**
     * Shares its path with putRewardComplete: the POST reads the pending share codes, and the PUT
     * sends back integers.
     */
    @POST("/lw/inviter/reward")
    Observable<GenericResponse<ArrayList<ShareCodeData>>> getUnRewardShareCode();

    /**
     * Typed as Object, so the caller walks Gson's untyped maps and lists.
     */
    @POST("/lw/sub/ts/info")
    Observable<Object> getSecondaryReward();

    /**
     * The body is a JSON array of integers rather than a map, for example [3, 7].
     */
    @PUT("/lw/inviter/reward")
    Observable<GenericResponse> putRewardComplete(@Body Integer[] params);

    @POST("/lw/share/cash/info")
    Observable<GenericResponse<CashData>> getCashInfo();

    @POST("/lw/user/task/extra")
    Observable<CommonStatusResponse> getCommonStatus();

    @PUT("/lw/user/task/extra")
    Observable<BaseResponse> putCommonStatus(@Body Map<String, Object> data);

    @POST("/lw/coin/rank/list")
    Observable<LeaderboardResponse> getLeaderboardData(@Body Map<String, Object> data);

    /**
     * The only GET here. Retrofit sends no body, so the request converter is not used.
     */
    @GET("/lw/auth/logout")
    Observable<EmptyResponse> logout();
}
