/*
 * Runs with the plain Application class, so none of the app's own startup runs, and grants fine
 * location with GPS enabled in the shadow location manager. The test then asks for the user
 * country from a background thread before any fix exists and expects the default locale's country.
 * It then delivers a GPS fix, runs the main looper, and expects no location listener to remain
 * registered.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/** The country sent at login and for the news: location first, then the SIM, then the locale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilsTest {

    @Test
    public void withNoFixYetALoginThreadGetsTheLocaleCountryAndTheFirstFixEndsTheUpdates() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        String[] country = new String[1];
        // The call runs off the main thread, as it would from a login thread, and join makes sure
        // it has returned before the result is read.
        Thread login = new Thread(() -> country[0] = LocationUtils.getUserCountry(app));
        login.start();
        login.join();
        assertEquals(Locale.getDefault().getCountry(), country[0]);

        locations.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Running the main looper delivers the queued fix to its listener, which must then
        // unregister for the list to be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}
