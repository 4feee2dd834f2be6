package clover.golden.redeem.rewards.match.tb.ads.mobitech;

import b.a.f_2;

import e.c.f;
import e.c.t;

import okhttp3.ResponseBody;

/**
 * All query values, limit included, are sent as strings.
 */
public interface AdApiService {
    @f(a = "/v1.1/YOUR_APP_ID/document/get")
    f_2<ResponseBody> getPromotedAds(@t(a = "type") String type,
                                   @t(a = "c") String category,
                                   @t(a = "limit") String limit);
}
