/*
 * Checks three device checks in DimenUtils by changing what Robolectric reports for Build and for
 * the active network. Root status is judged from the build tags, the emulator check from the
 * fingerprint, and the VPN check from the active network's transports. Each test sets the values
 * it depends on before each call, so the results depend only on those values.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The device checks of the server shield (C1). */
@RunWith(RobolectricTestRunner.class)
public class DimenUtilsTest extends LocalServerTestBase {

    @Test
    public void testKeysBuildCountsAsRootedAndAReleaseBuildWithoutSuDoesNot() {
        // With release tags the result is 0, which here also relies on no su binary being found on
        // the test machine.
        ShadowBuild.setTags("release-keys");
        assertEquals(0, DimenUtils.getRootStatus());
        // Adding test-keys to the tags is enough on its own to make the status 1.
        ShadowBuild.setTags("dev,test-keys");
        assertEquals(1, DimenUtils.getRootStatus());
    }

    @Test
    public void genericFingerprintIsAnEmulatorAndADeviceFingerprintIsNot() {
        Context context = RuntimeEnvironment.getApplication();
        // A fingerprint shaped like a real phone's build is not an emulator; the next one has the
        // generic and sdk_gphone parts typical of emulator images.
        ShadowBuild.setFingerprint("brand/phone/phone:14/UP1A/123:user/release-keys");
        assertFalse(DimenUtils.isEmulator(context));
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:14/UP1A/123:userdebug/dev-keys");
        assertTrue(DimenUtils.isEmulator(context));
    }

    @Test
    public void vpnTransportOnTheActiveNetworkIsAVpn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before any capabilities are set, the active network reports no VPN transport.
        assertFalse(DimenUtils.isVpnActive());
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The capabilities are attached to the network that the connectivity manager reports as
        // active, so only the active network has to carry the VPN transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertTrue(DimenUtils.isVpnActive());
    }
}
