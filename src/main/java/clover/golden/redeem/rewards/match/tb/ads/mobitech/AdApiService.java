/*
 * Declares one GET request for promoted ads, sending type, category and limit as query strings and
 * returning the raw response body as an RxJava Observable.
 */
package clover.golden.redeem.rewards.match.tb.ads.mobitech;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface AdApiService {
    @GET("/v1.1/YOUR_APP_ID/document/get")
    Observable<ResponseBody> getPromotedAds(@Query("type") String type,
                                   @Query("c") String category,
                                   @Query("limit") String limit);
}
