package clover.golden.redeem.rewards.match.tb.network.interception;

import b.a.f_2;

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

import e.c.a_2;
import e.c.f;
import e.c.o;
import e.c.p;

import java.util.ArrayList;
import java.util.Map;

public interface ServerService {
    @o(a = "/lw/auth")
    f_2<GenericResponse<UserResponse>> login(@a_2 Map<String, Object> params);

    @p(a = "/lw/user/info")
    f_2<GenericResponse<WithRewardResponse>> synData(@a_2 Map<String, Object> params);

    /**
     * Same path as getCashData below, but a different annotation and result type.
     */
    @p(a = "/lw/withdraw/cash")
    f_2<GenericResponse<WithRewardResponse>> putCashData(@a_2 Map<String, Object> data);

    @o(a = "/lw/withdraw/cash")
    f_2<CashModelListResponse> getCashData(@a_2 Map<String, Object> data);

    @o(a = "/lw/withdraw/cash/ts")
    f_2<GenericResponse<ArrayList<CashTsData>>> getCashTsStatus();

    @o(a = "/lw/share/cash/invitee")
    f_2<CashRewardResponse> postCashInvitee(@a_2 Map<String, Object> data);

    @p(a = "/lw/share/cash/invitee")
    f_2<CashInviteeListResponse> putCashInvitee(@a_2 Map<String, Object> data);

    @p(a = "/lw/share/cash/wd")
    f_2<CashPutWdResponse> putCashWd(@a_2 Map<String, Object> data);

    @o(a = "/lw/share/cash/wd")
    f_2<CashWdResponse> postCashWd(@a_2 Map<String, Object> data);

    @o(a = "/lw/share/cash/open")
    f_2<CashOpenResponse> getCashOpen();

    @o(a = "/lw/share/cash/ts")
    f_2<CashTsResponse> getCashTs();

    /**
     * Raw GenericResponse, so the payload type is not checked.
     */
    @o(a = "/lw/daily/reward")
    f_2<GenericResponse> sendLuckyCode(@a_2 Map<String, Object> data);

    @o(a = "/lw/inviter/reward")
    f_2<GenericResponse<ArrayList<ShareCodeData>>> getUnRewardShareCode();

    /**
     * Typed as Object, so callers must inspect the untyped result themselves.
     */
    @o(a = "/lw/sub/ts/info")
    f_2<Object> getSecondaryReward();

    /**
     * The body is a bare Integer array rather than a map, so it goes out as an array, not an
     * object.
     */
    @p(a = "/lw/inviter/reward")
    f_2<GenericResponse> putRewardComplete(@a_2 Integer[] params);

    @o(a = "/lw/share/cash/info")
    f_2<GenericResponse<CashData>> getCashInfo();

    @o(a = "/lw/user/task/extra")
    f_2<CommonStatusResponse> getCommonStatus();

    @p(a = "/lw/user/task/extra")
    f_2<BaseResponse> putCommonStatus(@a_2 Map<String, Object> data);

    @o(a = "/lw/coin/rank/list")
    f_2<LeaderboardResponse> getLeaderboardData(@a_2 Map<String, Object> data);

    @f(a = "/lw/auth/logout")
    f_2<EmptyResponse> logout();
}
