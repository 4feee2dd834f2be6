/*
 * Declares one Retrofit GET call to the relative path "Api/getConfigList/?" that sends app,
 * device, locale, network, screen, SDK and SIM details as query parameters. The result is a
 * Call<Object>, so the response body comes back untyped and the caller must pick the fields apart
 * itself.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApiService {
    /**
     * Every argument is a String and becomes one query pair named in its annotation. Retrofit
     * leaves out any pair whose value is null, so a caller can skip a field by passing null.
     */
    @GET("Api/getConfigList/?")
    Call<Object> getAdSort(@Query("app_id") String appId,
                          @Query("device_id") String deviceId,
                          @Query("ad_app_ver") String adAppver,
                          @Query("ad_app_code") String adAppCode,
                          @Query("ad_app_pkg") String adAppPkg,
                          @Query("ad_app_cc") String adAppCc,
                          @Query("ad_app_lang") String adAppLang,
                          @Query("ad_app_brand") String adAppBrand,
                          @Query("ad_app_net_status") String adAppNetStatus,
                          @Query("ad_app_model") String adAppModel,
                          @Query("ad_app_uid") String adAppUid,
                          @Query("first_open_time") String firstOpenTime,
                          @Query("ad_app_os") String adAppOs,
                          @Query("ad_app_os_i") String adAppOsI,
                          @Query("phone_width") String phoneWidth,
                          @Query("phone_height") String phoneHeight,
                          @Query("sdk_version_name") String sdkVersionName,
                          @Query("sdk_version_code") String sdkVersionCode,
                          @Query("sim_country_iso") String simCountryIso,
                          @Query("sim_operator_name") String simOperatorName
    );
}
