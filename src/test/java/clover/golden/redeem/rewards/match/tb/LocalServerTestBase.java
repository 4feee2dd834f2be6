package clover.golden.redeem.rewards.match.tb;

import clover.golden.redeem.rewards.match.tb.server.LocalServer;

import java.io.IOException;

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
}
