/*
 * Launches the app against the local server. It checks that the start-up config fetch leaves no
 * update due and stores the defaults, e.g. a scratch count of 3 and 2000 revival coins.
 */
package clover.golden.redeem.rewards.match.tb.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import clover.golden.redeem.rewards.match.tb.AppDriver;
import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config: with no server to answer, the app runs on the defaults in R.xml.remote_config_defaults. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest extends LocalServerTestBase {

    @Test
    public void theAppsStartFetchesTheConfigAndStoresTheDefaultsFromTheXml() {
        // launch lets ten seconds of app time pass before the checks read the stored config.
        AppDriver.launch();
        assertFalse(ConfigStorage.isUpdateDue());
        assertEquals(3, ConfigStorage.loadNotification().getScratchCount());
        assertEquals(2000, ConfigStorage.loadQuizRevival().getCoinsRevival());
    }
}
