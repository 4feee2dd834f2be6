/*
 * Static helpers that share no state beyond the su path list: screen sizes come from the context's
 * or the system's display metrics, and device facts come from the package manager, preferences,
 * ConnectivityManager, Build fields and the file system. Most lookups turn a failure into a plain
 * value, 0, false or an empty string, instead of throwing. dp conversion, the installed-app lookup
 * and the VPN check use system resources or the application context rather than a passed context,
 * so they work without an activity.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import java.io.File;
import java.security.MessageDigest;

/**
 * Sizes of the screen and bars, and facts about the device: installed apps, device id, signature,
 * and the VPN, root and emulator checks of the server shield.
 */
public class DimenUtils {

    /**
     * getRootStatus checks these in order, and the first path that exists ends the scan.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/.su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name in the framework's resources; an id of 0 means the name
        // is unknown, which gives a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the system density, so it also works in static initializers.
     */
    public static int dpToPx(int dp) {
        // Example: 3 dp at density 2.625 is 7.875, which Math.round turns into 8 px rather than
        // truncating to 7.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 asks for no extra package details; only the exception tells that the name is
            // unknown.
            MoneyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The id that ads/mopub/tracking/DeviceIdProvider stored, or the Android ID until it has run.
     */
    public static String getDeviceId(Context context) {
        String deviceId = context.getSharedPreferences("widget_base_utils_lib", Context.MODE_PRIVATE)
                .getString("device_id", null);
        // An empty stored value counts as missing too, and a null Android ID ends as an empty
        // string, so callers never get null.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * SHA-1 of the app's first signing certificate in upper-case hex, or "" when it cannot be read.
     */
    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // Only signatures[0] is hashed, so with several certificates the result depends on
            // their order.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                // %02X pads each byte to two upper-case digits, so byte 0x0A gives "0A" and the
                // 20-byte SHA-1 gives 40 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when any network of the device runs over a VPN transport.
     */
    public static boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) MoneyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getAllNetworks covers every network, not only the default one, so a VPN next to Wi-Fi
        // still counts.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 when the device is rooted: a test-keys build or an su binary in a known place; else 0.
     */
    public static int getRootStatus() {
        // Build.TAGS can be null, so it is checked before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return 1;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static boolean isEmulator(Context context) {
        // One match is enough: any of the fingerprint, model, manufacturer, hardware and product
        // tests, a generic brand together with a generic device, or either qemu device file marks
        // an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.contains("vbox")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists();
    }
}
