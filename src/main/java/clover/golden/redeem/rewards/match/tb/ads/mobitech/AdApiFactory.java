package clover.golden.redeem.rewards.match.tb.ads.mobitech;

import e.a.a.h;
import e.s;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AdApiFactory {

    public static AdApiService create() {

        // Uses 30-second read and connect timeouts and retries connection failures. Logging level
        // NONE keeps requests and responses out of logs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).addInterceptor((new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.NONE)).retryOnConnectionFailure(true).build();

        return new s.a_2().a("http://api.news-headlines.co").a(h.a()).a(okHttpClient).a().a(AdApiService.class);
    }
}
