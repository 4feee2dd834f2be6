package clover.golden.redeem.rewards.match.tb.network.interception;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers common to every request: the app's package and version.
 */
public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("package_name", "clover.golden.redeem.rewards.match.tb")
                .header("version", "11")
                .build();
        return chain.proceed(request);
    }
}
