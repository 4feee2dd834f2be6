/*
 * Builds and caches a Retrofit ApiService and offers a connectivity check. On its first call
 * getApiService creates an OkHttp client with 15-second timeouts, cache interception, request
 * headers and silent logging, then a Retrofit instance with a JSON converter and an RxJava 2 call
 * adapter against the home URL from UrlConfig. The same CacheInterceptor class runs at both the
 * application and the network level: offline it rewrites requests to cache-only, and it stamps
 * Cache-Control onto responses.
 */
package clover.golden.redeem.rewards.match.tb.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;
import clover.golden.redeem.rewards.match.tb.network.interception.ApiService;
import clover.golden.redeem.rewards.match.tb.network.interception.JsonConverterFactory;
import clover.golden.redeem.rewards.match.tb.network.interception.RequestHeaderInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    private ApiService apiService;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getApiService() {
        // Built on the first call and reused after; the base URL is read only at this point, so
        // later calls keep the URL from the first build.
        if (apiService == null) {
            Context context = MoneyApplication.getAppContext();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .addInterceptor(new RequestHeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(
                            HttpLoggingInterceptor.Level.NONE)
                    )
                    .build();
            apiService = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(UrlConfig.getHomeUrl())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * False for a null context or when there is no active network; otherwise the result of
     * NetworkInfo.isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * As an application interceptor it sees every call and can force the cache; as a network
     * interceptor it runs only for calls that reach the server and sets the headers on the
     * response the cache stores.
     */
    private static class CacheInterceptor implements Interceptor {

        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, the second builder replaces the FORCE_CACHE control, so the request goes
            // out as only-if-cached and accepts responses up to 7 days stale.
            if (!isNetworkAvailable(context)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            Response proceedResponse = chain.proceed(request);
            String requestCacheControl = request.cacheControl().toString();
            // Online requests with no directives give an empty string, so the response is marked
            // public for 60 seconds. Offline the string is "max-stale=604800, only-if-cached", 7
            // days in seconds, and is added as a Cache-Control header on the response.
            if (TextUtils.isEmpty(requestCacheControl)) {
                return proceedResponse.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 60)
                        .build();
            } else {
                return proceedResponse.newBuilder()
                            .addHeader("Cache-Control", requestCacheControl)
                            .removeHeader("Pragma")
                            .build();
            }
        }
    }

}
