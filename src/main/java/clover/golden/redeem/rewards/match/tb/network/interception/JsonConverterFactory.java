/*
 * Plugs into Retrofit so that, on the calls it is registered for, request bodies are serialized
 * with Gson and then AES-encrypted as text, and response bodies are decrypted with AesUtils before
 * Gson parses them into the declared reply type. Retrofit asks the factory for one converter per
 * endpoint type through requestBodyConverter and responseBodyConverter. Each converter receives
 * the shared Gson and a type adapter. Both directions use the same key, so client and server must
 * agree on it.
 */
package clover.golden.redeem.rewards.match.tb.network.interception;

import clover.golden.redeem.rewards.match.tb.utils.AesUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class JsonConverterFactory extends Converter.Factory {
    /**
     * 获取默认工厂，默认GSON对象
     */
    public static JsonConverterFactory create() {
        return create(new Gson());
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;
    /**
     * 构造函数
     */
    private JsonConverterFactory(Gson gson) {
        // A null Gson is refused here, so the failure shows when the factory is built rather than
        // on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Gson picks the adapter from the declared parameter type, such as Map<String, Object> for
        // the @Body maps in the service interfaces. The annotations are not consulted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter);
    }

    /**
     * ResponseBody转换器
     */
    public class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        public ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parseBody(value);
        }
        public T parseBody(ResponseBody body)throws IOException{
            // body.string() reads and consumes the whole body, so it can be read only once.
            String bodyString = body.string();
            String decode = AesUtils.decrypt("REPLACE_WITH_KEY",bodyString);
            // Keeps text up to and including the last closing brace. For example, "{\"a\":1}xx"
            // becomes "{\"a\":1}". If no '}' is present, lastIndexOf gives -1, and substring(0, 0)
            // yields an empty string for the adapter to read.
            String jsonStr = decode.substring(0,decode.lastIndexOf("}")+1);
            Logger2.info("JsonConverterFactory", "需要解密的服务器数据字节数组："+bodyString);
            Logger2.info("JsonConverterFactory", "解密后的服务器数据字符串："+decode);
            Logger2.info("JsonConverterFactory", "解密后的服务器数据字符串处理为json："+jsonStr);

            Reader reader = toReader(jsonStr);
            JsonReader jsonReader = gson.newJsonReader(reader);
            // Both readers are closed even when parsing throws, so a malformed reply reaches the
            // caller as the adapter's exception.
            try{
                return adapter.read(jsonReader);
            }finally {
                reader.close();
                jsonReader.close();
            }


        }

        private Reader toReader(String string) {
            return new StringReader(string);
        }
    }

    /**
     * RequestBody转换器
     */
    public static class RequestConverter<T> implements Converter<T, RequestBody> {
        /**
         * 自定义Json格式的MediaType
         */
        private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            return toRequestBody(value);
        }

        /**
         * 转换为RequestBody
         */
        public RequestBody toRequestBody(T value) throws IOException{
            // Gson serializes the value directly rather than through the stored adapter. The
            // encrypted text then becomes the body, while the media type still declares JSON.
            String json = gson.toJson(value);
            json = AesUtils.encrypt("REPLACE_WITH_KEY",json);
            Logger2.info("JsonConverterFactory", "request中传递的json数据："+value.toString());
            Logger2.info("JsonConverterFactory", "加密后的字节数组："+json);
            return RequestBody.create(JSON_MEDIA_TYPE,json);
        }

    }
}
