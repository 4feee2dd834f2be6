/*
 * Builds the Retrofit ApiService by hand against a LocalServer started before each test and
 * stopped after it. It checks the replies of the config, upgrade, ad config and shield endpoints,
 * plus the news API. Fields of server.settings decide what each reply holds. blockingFirst makes
 * each RxJava call synchronous. Bodies go through RequestHeaderInterceptor and
 * JsonConverterFactory, so each call makes the full encoded round trip.
 */
package clover.golden.redeem.rewards.match.tb.network.interception;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import clover.golden.redeem.rewards.match.tb.ads.mobitech.AdApiFactory;
import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;
import clover.golden.redeem.rewards.match.tb.network.model.ApiConfigResponse;
import clover.golden.redeem.rewards.match.tb.network.model.ServerShieldResponse;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateResponse;
import clover.golden.redeem.rewards.match.tb.server.LocalServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The app's ApiService and news API, built as ApiClient and AdApiFactory build them, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private LocalServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        // The property is set before UrlConfig.getHomeUrl() is read below, so the client is built
        // against this server's address.
        System.setProperty("rewards.server.url", server.url());
        api = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new RequestHeaderInterceptor()).build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlConfig.getHomeUrl())
                .build()
                .create(ApiService.class);
    }

    @After
    public void tearDown() {
        // Cleared so that a later test does not point at a stopped server.
        System.clearProperty("rewards.server.url");
        server.stop();
    }

    /**
     * Builds the query map that every config call sends; only config_key differs, and it picks
     * which answer the server gives.
     */
    private static Map<String, Object> params(String configKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "goldengarden");
        params.put("config_key", configKey);
        params.put("version", 11);
        return params;
    }

    @Test
    public void configKeysAnswerShieldUpdateAndForbiddenCheckFromTheServerSettings() {
        // These values feed the config, upgrade and shield replies that are asserted below.
        server.settings.rewardShield = 2;
        server.settings.forceVersion = 12;
        server.settings.shieldRet = 1;
        ApiConfigResponse config = api.getAppConfig(params("config")).blockingFirst();
        assertEquals(2, config.getOrganicConfigModel().getRewardShield());
        // The organic and non-organic models both carry the same reward shield setting.
        assertEquals(2, config.getNonOrganicConfigModel().getRewardShield());
        UpdateResponse update = api.getUpdateConfig(params("upgrade")).blockingFirst();
        assertEquals(12, update.getModel().getForceVersion());
        // The ad config is checked against the server's own rvUpperLimit, whatever value it holds.
        assertEquals(server.settings.rvUpperLimit,
                api.getAdsConfig(params("adconfig")).blockingFirst().getOrganicConfig().getRvUpperLimit());
        ServerShieldResponse shield = api.getServerShield().blockingFirst();
        assertEquals(200, shield.getCode());
        assertEquals(1, shield.getRet());
        assertEquals("US", shield.getCountryCode());
    }

    @Test
    public void unknownConfigKeyIsAWrongRequest() {
        // A config_key the server does not know still decodes, but with the wrong-request code and
        // no organic model.
        ApiConfigResponse reply = api.getAppConfig(params("nothing")).blockingFirst();
        assertEquals(LocalServer.CODE_WRONG, reply.getCode());
        assertEquals(null, reply.getOrganicConfigModel());
    }

    @Test
    public void newsHostAnswersTheRequestedNumberOfArticles() throws Exception {
        // getPromotedAds takes the article count as the string "5". The body is read raw and then
        // parsed as JSON.
        String body = AdApiFactory.create().getPromotedAds("promoted", "US", "5").blockingFirst().string();
        JSONObject reply = new JSONObject(body);
        assertEquals(200, reply.getInt("responseStatus"));
        assertEquals(5, reply.getJSONArray("documents").length());
    }
}
