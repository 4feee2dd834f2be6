package clover.golden.redeem.rewards.match.tb;

import clover.golden.redeem.rewards.match.tb.server.LocalServer;
import clover.golden.redeem.rewards.match.tb.utils.AesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** For tests that start the app's own Application: its servers, time servers included, are the local server. */
public abstract class LocalServerTestBase {
    protected static LocalServer server;

    @BeforeClass
    public static void pointServersHere() throws IOException {
        server = new LocalServer().start(0);
        System.setProperty("rewards.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("rewards.server.url");
        server.stop();
    }

    /**
     * Sends a request to the local server as another device of the app would (JSON in the app's encoding),
     * with the session cookie in session[0], which a login's reply sets; gives the decoded reply.
     */
    protected static JsonObject request(String method, String path, String json, String[] session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        if (session[0] != null) c.setRequestProperty("Cookie", session[0]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(AesUtils.encrypt("REPLACE_WITH_KEY", json).getBytes(StandardCharsets.UTF_8));
        }
        if (c.getHeaderField("Set-Cookie") != null) session[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(AesUtils.decrypt("REPLACE_WITH_KEY", in.next())).getAsJsonObject();
        }
    }
}
