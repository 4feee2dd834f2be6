package clover.golden.redeem.rewards.match.tb.base.common.config;

import clover.golden.redeem.rewards.match.tb.network.interception.JsonConverterFactory;

import retrofit2.Converter;

/**
 * Body converter of the ServerService client: the same encrypted JSON that ApiService uses.
 */
public class CommonConfig {

    public static Converter.Factory get() {
        return JsonConverterFactory.create();
    }
}
