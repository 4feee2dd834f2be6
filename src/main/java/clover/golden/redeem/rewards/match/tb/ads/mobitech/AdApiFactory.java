/*
 * Builds the Retrofit client for the ad service interface. It uses an OkHttp client with 30-second
 * read and connect timeouts, retry on connection failure, and a logging interceptor set to log
 * nothing.
 */
package clover.golden.redeem.rewards.match.tb.ads.mobitech;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AdApiFactory {

    public static AdApiService create() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).addInterceptor((new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.NONE)).retryOnConnectionFailure(true).build();

        // A local stand-in takes the news host's place when the system property is set.
        String host = System.getProperty("rewards.server.url", "http://api.news-headlines.co");
        // Without a converter factory, responses stay as raw ResponseBody. The RxJava 2 call
        // adapter makes each call return an Observable.
        return new Retrofit.Builder().baseUrl(host).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(AdApiService.class);
    }
}
