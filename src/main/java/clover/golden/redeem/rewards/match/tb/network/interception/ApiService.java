package clover.golden.redeem.rewards.match.tb.network.interception;

import b.a.f_2;

import clover.golden.redeem.rewards.match.tb.network.model.AdsConfigResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ApiConfigResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ServerShieldResponse;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateResponse;

import e.c.a_2;
import e.c.o;

import java.util.Map;

/**
 * 我的API接口
 */
public interface ApiService {
    /**
     * These three share one path and differ only in response type. The params map decides what the
     * server returns.
     */
    @o(a = "/apii/data/list")
    f_2<ApiConfigResponse> getAppConfig(@a_2 Map<String, Object> params);

    @o(a = "/apii/data/list")
    f_2<AdsConfigResponse> getAdsConfig(@a_2 Map<String, Object> params);

    @o(a = "/apii/data/list")
    f_2<UpdateResponse> getUpdateConfig(@a_2 Map<String, Object> params);

    @o(a = "/app/data/list")
    f_2<Object> getPromotion(@a_2 Map<String, Object> params);

    /**
     * Unlike the others, this path has no leading slash and takes no parameters.
     */
    @o(a = "is/forbidden")
    f_2<ServerShieldResponse> getServerShield();
}
