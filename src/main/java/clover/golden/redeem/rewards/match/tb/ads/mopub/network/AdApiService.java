package clover.golden.redeem.rewards.match.tb.ads.mopub.network;

import e.b_2;
import e.c.f;
import e.c.t;

/**
 * Every parameter is a string, so numeric values such as screen width, height and version code
 * must be converted by the caller. The twenty arguments are positional, so callers must keep this
 * exact order.
 */
public interface AdApiService {
    @f(a="Api/getConfigList/?")
    b_2<Object> getAdSort(@t(a="app_id") String appId,
                          @t(a="device_id") String deviceId,
                          @t(a="ad_app_ver") String adAppver,
                          @t(a="ad_app_code") String adAppCode,
                          @t(a="ad_app_pkg") String adAppPkg,
                          @t(a="ad_app_cc") String adAppCc,
                          @t(a="ad_app_lang") String adAppLang,
                          @t(a="ad_app_brand") String adAppBrand,
                          @t(a="ad_app_net_status") String adAppNetStatus,
                          @t(a="ad_app_model") String adAppModel,
                          @t(a="ad_app_uid") String adAppUid,
                          @t(a="first_open_time") String firstOpenTime,
                          @t(a="ad_app_os") String adAppOs,
                          @t(a="ad_app_os_i") String adAppOsI,
                          @t(a="phone_width") String phoneWidth,
                          @t(a="phone_height") String phoneHeight,
                          @t(a="sdk_version_name") String sdkVersionName,
                          @t(a="sdk_version_code") String sdkVersionCode,
                          @t(a="sim_country_iso") String simCountryIso,
                          @t(a="sim_operator_name") String simOperatorName
    );
}
