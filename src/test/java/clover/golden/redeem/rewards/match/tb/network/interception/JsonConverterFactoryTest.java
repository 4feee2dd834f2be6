/*
 * Exercises the two converters of JsonConverterFactory directly, without any HTTP call. The
 * request converter turns a map into a body that reads back as JSON only through AesUtils.decrypt
 * with KEY. The response converter decrypts with the same KEY before mapping the text onto
 * BaseResponse. A body that was never encrypted makes the response converter throw
 * NullPointerException.
 */
package clover.golden.redeem.rewards.match.tb.network.interception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import clover.golden.redeem.rewards.match.tb.network.model.BaseResponse;
import clover.golden.redeem.rewards.match.tb.utils.AesUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConverterFactoryTest {
    /**
     * The same key is used on both sides of every round trip.
     */
    private static final String KEY = "REPLACE_WITH_KEY";
    private final JsonConverterFactory factory = JsonConverterFactory.create();
    /**
     * Retrofit needs a base URL, but nothing is ever sent; the instance only fills the factory's
     * parameter.
     */
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
    /**
     * Empty annotation arrays, so the factory is asked with no parameter or method annotations.
     */
    private final Annotation[] none = new Annotation[0];

    @Test
    @SuppressWarnings("unchecked")
    public void requestIsEncryptedJsonAndReplyIsDecryptedUpToItsLastBrace() throws Exception {
        Converter<Map<String, Object>, RequestBody> request = (Converter<Map<String, Object>, RequestBody>)
                factory.requestBodyConverter(new TypeToken<Map<String, Object>>() { }.getType(), none, none, retrofit);
        Buffer sent = new Buffer();
        request.convert(Collections.<String, Object>singletonMap("wd_type", 1)).writeTo(sent);
        String body = sent.readUtf8();
        // The field name must not appear as plain text in the body.
        assertFalse(body.contains("wd_type"));
        assertEquals("{\"wd_type\":1}", AesUtils.decrypt(KEY, body));

        Converter<ResponseBody, BaseResponse> reply = (Converter<ResponseBody, BaseResponse>)
                factory.responseBodyConverter(BaseResponse.class, none, retrofit);
        // The two newlines after the closing brace check that the converter keeps the text only up
        // to its last brace.
        String encrypted = AesUtils.encrypt(KEY, "{\"code\":200,\"msg\":\"ok\"}\n\n");
        BaseResponse response = reply.convert(ResponseBody.create(MediaType.parse("application/json"), encrypted));
        assertEquals(200, response.getCode());
        assertEquals("ok", response.getMessage());
    }

    @Test(expected = NullPointerException.class)
    public void replyThatDoesNotDecryptFails() throws Exception {
        // This JSON was never encrypted, so decryption fails and the converter ends in
        // NullPointerException.
        factory.responseBodyConverter(BaseResponse.class, none, retrofit)
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":200}"));
    }
}
