/*
 * Works out the user's country from the device location, then the SIM, then the default locale.
 * getLocationInfo picks an enabled provider, stores the most accurate last known fix in the static
 * lastLocation and starts live updates whose listener overwrites it later. getUserCountry turns
 * those coordinates into a country code with Geocoder. Because the updates arrive after the call
 * returns, an early call may yield only a last known fix or null, and later calls see fresher
 * values.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationUtils {
    /**
     * Shared by every call and by the update listener; a call that finds no fix keeps the earlier
     * value.
     */
    private static Map<String, String> lastLocation;

    public static String getLocaleCountry() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        Logger2.info("LocationUtils", "语言国家地区代码 ： " + country.toLowerCase());
        // Returned as Locale holds it, upper-case such as "US"; only the log is lower-cased.
        return country;
    }

    public static String getSimCountry(Context context) {
        String simCountryIso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        Logger2.info("LocationUtils", simCountryIso + "");
        return simCountryIso;
    }

    public static Map<String, String> getLocationInfo(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        String provider;
        // GPS wins over network when both are enabled; with neither, the method returns null.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Logger2.info("LocationUtils", "No location provider is available");
            return null;
        }
        // 检查是否有位置权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine or coarse permission is enough; with neither, no fix is cached and no listener
            // is registered.
            return null;
        }
        // Seeded from every enabled provider, not only the one chosen above.
        Location location = getBestLastLocation(locationManager, context);
        if (location != null) lastLocation = toLocationInfo(location, context);

        // The listener runs on the main looper, so callers on a worker thread, such as login, can
        // register it. It stops the updates after its first fix.
        locationManager.requestLocationUpdates(provider, 3000, 1, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = toLocationInfo(location, context);
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());

        // Returned before the listener can deliver: the fix just found, a value from an earlier
        // call, or null. Each call registers a new listener with a 3000 ms minimum interval and a
        // 1 m minimum distance.
        return lastLocation;
    }

    public static Map<String, String> toLocationInfo(Location location, Context context) {
        Map<String, String> locationInfo = new HashMap<>();
        // Stored as decimal strings that getUserCountry parses back with Double.valueOf.
        locationInfo.put("longitude", location.getLongitude() + "");
        locationInfo.put("latitude", location.getLatitude() + "");
        Logger2.info("LocationUtils", locationInfo.get("longitude") + "" + locationInfo.get("latitude"));
        return locationInfo;
    }

    public static Location getBestLastLocation(LocationManager locationManager, Context context) {
        Location bestLocation = null;

        List<String> providers = locationManager.getProviders(true);
        // 检查是否有位置权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            Logger2.logDebug("LocationUtils", "last known location, provider: %s, location: %s" + provider + location);

            // 精度越小表示精度越高
            if (location == null || (bestLocation != null && !(location.getAccuracy() < bestLocation.getAccuracy()))) {
                // Skips providers with no cached fix and fixes that are not strictly more
                // accurate, so GPS at 20 m beats network at 50 m, and a tie keeps the earlier one.
                continue;
            }
            bestLocation = location;
            Logger2.logDebug("LocationUtils", "found best last known location: %s" + provider + bestLocation);
        }
        return bestLocation;

    }

    public static String getCountryFromCoords(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            if (list == null || list.isEmpty()) return null;
            Logger2.info("LocationUtils", "经纬度国家码：" + list.get(0).getCountryCode().toLowerCase());
            // The first address's country code, lower-cased; null comes back for no address or an
            // IOException.
            return list.get(0).getCountryCode().toLowerCase();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the first non-empty code from coordinates, SIM and locale, in that order; any
     * exception stops the search and, like finding nothing, gives an empty string.
     */
    public static String getUserCountry(Context context) {
        try {
            //获取国家区域
            Map<String, String> location = getLocationInfo(context);
            if (location != null) {
                Logger2.info("LocationUtils", " location " + location);
                String country = getCountryFromCoords(context, Double.valueOf(location.get("latitude")), Double.valueOf(location.get("longitude")));
                if (!TextUtils.isEmpty(country)) return country;
            }

            String simCountry = getSimCountry(context);
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry;
            } else {
                String localeCountry = getLocaleCountry();
                if (!TextUtils.isEmpty(localeCountry))
                    return localeCountry;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
