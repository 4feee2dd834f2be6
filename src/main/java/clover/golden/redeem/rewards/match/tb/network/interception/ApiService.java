/*
 * Declares Retrofit endpoints for app, ad and update configuration, a promotion payload and a
 * shield flag, each emitting its parsed reply through an RxJava Observable. The first three post a
 * caller-built map to the same path, so the map's contents must tell them apart, and the declared
 * reply type decides how the body is parsed.
 */
package clover.golden.redeem.rewards.match.tb.network.interception;

import io.reactivex.Observable;

import clover.golden.redeem.rewards.match.tb.network.model.AdsConfigResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ApiConfigResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ServerShieldResponse;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

/**
 * 我的API接口
 */
public interface ApiService {
    @POST("/apii/data/list")
    Observable<ApiConfigResponse> getAppConfig(@Body Map<String, Object> params);

    @POST("/apii/data/list")
    Observable<AdsConfigResponse> getAdsConfig(@Body Map<String, Object> params);

    @POST("/apii/data/list")
    Observable<UpdateResponse> getUpdateConfig(@Body Map<String, Object> params);

    /**
     * Declared as Object, so the caller gets Gson's untyped structure of maps and lists.
     */
    @POST("/app/data/list")
    Observable<Object> getPromotion(@Body Map<String, Object> params);

    /**
     * Has no leading slash, so Retrofit resolves it against the base URL's path, and it sends no
     * body.
     */
    @POST("is/forbidden")
    Observable<ServerShieldResponse> getServerShield();
}
