/*
 * Builds, once, the Retrofit ServerService used for login and logout, with OkHttp interceptors
 * that keep a session cookie. Each outgoing request gets the stored cookie from
 * CookieAttachInterceptor. Each response passes through CookieSaveInterceptor, which stores the
 * name=value pairs from set-cookie headers while LoginManager2 reports a ready provider, and
 * empties the stored cookie otherwise. LoginManager2 also clears that cookie on logout and counts
 * an empty cookie as not logged in.
 */
package clover.golden.redeem.rewards.match.tb.ui.login;

import android.text.TextUtils;
import android.util.Log;

import clover.golden.redeem.rewards.match.tb.base.common.config.CommonConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.interception.NetworkConfig;
import clover.golden.redeem.rewards.match.tb.network.interception.ServerInterceptor;
import clover.golden.redeem.rewards.match.tb.network.interception.ServerService;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ServiceFactory {

    private static ServerService serverService;

    public static ServerService getServerService() {
        // Built on the first call and reused afterwards, so the base URL and converter read on
        // that call apply to every later request.
        if (serverService == null) {

            // Application interceptors run in the order added on the way out and in reverse on the
            // way back, so CookieSaveInterceptor sees the response first; the logging interceptor,
            // set to NONE, records nothing.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ServerInterceptor())
                    .addInterceptor(new CookieAttachInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CookieSaveInterceptor())
                    .followRedirects(false)
                    .retryOnConnectionFailure(true)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetworkConfig.get())
                    .addConverterFactory(CommonConfig.get())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            serverService = retrofit.create(ServerService.class);
        }
        return serverService;
    }

    private static class CookieAttachInterceptor implements Interceptor {

        public CookieAttachInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String cookie = UserStorage.getCookies();
            // An empty stored cookie, as after clearSession, sends the request with no cookie
            // header.
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("cookie", cookie);
            }

            return chain.proceed(builder.build());
        }
    }

    private static class CookieSaveInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            Log.d("http", "originalResponse" + originalResponse.toString());
            // Cookies are kept only while the current provider reports a logged-in user; any
            // response in another state empties the stored cookie, which makes
            // LoginManager2.isLoggedIn false. A response with no set-cookie header leaves the
            // stored value as it was.
            if (LoginManager2.getInstance().isProviderReady()){
                if (!originalResponse.headers("set-cookie").isEmpty()) {
                    final StringBuffer cookieBuffer = new StringBuffer();
                    // Keeps the name=value part of each set-cookie header and joins the parts with
                    // ';'. For example, "sid=abc; Path=/" and "lang=en; HttpOnly" give
                    // "sid=abc;lang=en;". The value is saved before this response reaches the
                    // caller.
                    List<String> cookies = originalResponse.headers("set-cookie");
                    for(int i=0; i<cookies.size(); i++) {
                        String[] cookieArr = cookies.get(i).split(";");
                        cookieBuffer.append(cookieArr[0]).append(";");
                    }
                    UserStorage.saveCookies(cookieBuffer.toString());
                }
            } else {
                UserStorage.saveCookies("");
            }

            return originalResponse;
        }
    }
}
