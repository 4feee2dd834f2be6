/*
 * Chooses a device id on a background thread and stores it under device_id in a private
 * SharedPreferences file. It tries the advertising id first, then a SHA-1 hex of the Android ID,
 * then a SHA-1 hex built from Build fields. The result is prefixed with A, B or C to record which
 * source it came from. initDeviceId returns at once, and the value appears only when the thread
 * finishes; each call overwrites the previous value.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.tracking;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取设备ID
 */
public class DeviceIdProvider {

    /**
     * Package-private. Returns null, never throws, when no advertising id can be read.
     */
    static String getAdvertisingId(Context context) {
        return fetchAdvertisingId(context);
    }

    public static void initDeviceId(final Context context) {
        try {
            // Runs on its own thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and
            // must not be called on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 依次尝试广告ID、Android ID、设备信息哈希，并以前缀 A/B/C 区分来源
                    String adid = getAdvertisingId(context);
                    AdLogger.logInfo("设备名称：" + Build.MODEL);
                    AdLogger.logInfo("设备广告ID：" + adid);
                    if (adid != null) {
                        // Dashes are stripped, so an id such as 12ab-34cd is saved as A12ab34cd.
                        saveDeviceId(context, "A" +adid.replaceAll("-",""));
                        return;
                    }

                    String androidId = getAndroidId(context);
                    AdLogger.logInfo("Android ID：" + androidId);
                    if (androidId != null) {
                        // The Android ID is already hashed here, so the saved value is B followed
                        // by 40 uppercase hex characters.
                        saveDeviceId(context, "B" +androidId);
                        return;
                    }

                    saveDeviceId(context, "C" +buildFallbackId());
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String fetchAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            String adId = adInfo.getId();
            // An empty id counts as absent, and so does any exception, so the B path is tried
            // next.
            if (adId != null && !"".equals(adId)) {
                return adId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null, empty and one fixed Android ID value are rejected and fall through to the
            // Build-based id. An accepted value is returned only as its SHA-1 hex.
            if (androidId != null && !"9774d56d682e549c".equals(androidId) && !"".equals(androidId)) {
                return sha1Hex(androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * The Build fields are hashed, then the serial and fingerprint are appended and the whole
     * string is hashed again, so the result is always 40 hex characters or, if hashing fails,
     * empty. If building throws, androidId stays empty and that empty string is hashed.
     */
    private static String buildFallbackId() {
        String androidId = "";
        try {
            String m_szDevIDShort = Build.BRAND +
                    Build.BOARD
                    + Build.DEVICE
                    + Build.DISPLAY
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.MODEL
                    + Build.ID
                    + Build.PRODUCT
                    + Build.ID
                    + Build.VERSION.INCREMENTAL
                    + Build.VERSION.RELEASE
                    + Build.VERSION.SDK_INT;
            androidId = sha1Hex(m_szDevIDShort) + Build.SERIAL + Build.FINGERPRINT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1Hex(androidId);
    }

    private static String sha1Hex(String str) {
        try {
            /*
             * 此处使用的是SHA-1加密算法
             */
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // SHA-1 gives 20 bytes, and %02X turns each into two uppercase hex digits, so byte
            // 0x0A becomes 0A and the string is 40 characters long.
            byte bytes[] = messageDigest.digest(str.getBytes("UTF-8"));

            StringBuilder buffer = new StringBuilder();
            for (byte b : bytes) {
                buffer.append(String.format("%02X", b));
            }
            return buffer.toString();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static void saveDeviceId(Context context, String deviceId) {
        // This file is separate from AdPrefs' AmberAd_Preference, so a reader must use this file
        // name and key to find the id.
        String prefSharedPreferenceName = "widget_base_utils_lib";
        String prefDeviceIdKey = "device_id";
        context.getSharedPreferences(prefSharedPreferenceName, Context.MODE_PRIVATE)
                .edit()
                .putString(prefDeviceIdKey, deviceId)
                .apply();
    }
}
