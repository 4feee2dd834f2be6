/*
 * Opens other apps and store pages through the application context. launchAppOrMarket tries the
 * app's launch intent and falls back to its store page. openStoreDetail prefers the installed Play
 * Store app with a market URI, and falls back to openWebStore, which opens an https page only if
 * some activity resolves it. buildStoreUri chooses the URI for both paths, and startViewIntent
 * carries the Facebook group helper's fallbacks.
 */
package clover.golden.redeem.rewards.match.tb.base.common.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;

public class StoreNavigator {

    /**
     * @param packageId app package name
     */
    public static void launchAppOrMarket(final String packageId) {
        // The Runnable is the fallback that runs when launching fails; here it opens the store
        // page for the same package.
        launchApp(packageId, new Runnable() {
            @Override
            public void run() {
                openMarket(packageId);
            }
        });
    }

    public static void launchApp(final String packageId, Runnable okRunnable) {
        try {
            Intent intent = MoneyApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(packageId);
            MoneyApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            // Any exception from getting or starting the launch intent runs the Runnable instead;
            // nothing runs on success.
            okRunnable.run();
        }
    }

    public static void openMarket(String packageId) {
        // An empty url makes buildStoreUri build the URI from the package id.
        openStoreDetail("", packageId);
    }

    @SuppressWarnings("ConstantConditions")
    public static void openStoreDetail(String url, String packageId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (DimenUtils.isAppInstalled("com.android.vending")) {//判断是否存在google商店
                // The intent is pinned to the Play Store's activity with a market URI; if that
                // activity can't be found, the catch below falls back to the web page.
                intent.setData(buildStoreUri(url, packageId, false));
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                MoneyApplication.getAppContext().startActivity(intent);
            } else {
                openWebStore(url, packageId);
            }
        } catch (ActivityNotFoundException e) {
            openWebStore(url, packageId);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static void openWebStore(String url, String packageId) {
        Intent webStoreIntent = new Intent(Intent.ACTION_VIEW);
        webStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webStoreIntent.setData(buildStoreUri(url, packageId, true));
        // When no activity resolves the intent, nothing is started and no error reaches the
        // caller.
        if (webStoreIntent.resolveActivity(MoneyApplication.getAppContext().getPackageManager()) != null)
            MoneyApplication.getAppContext().startActivity(webStoreIntent);
    }

    public static Uri buildStoreUri(String url, String packageId, boolean isWebStore) {
        return !TextUtils.isEmpty(url) ? Uri.parse(url) : (isWebStore ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageId) : Uri.parse("market://details?id=" + packageId));
    }

    public static void startViewIntent(Context context, Uri uri) {
        try {
            Intent webURLIntent = new Intent(Intent.ACTION_VIEW, uri);
            webURLIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Exceptions, e.g. no activity for the URI, are swallowed, so callers get no signal on
            // failure.
            context.startActivity(webURLIntent);
        } catch (Exception e) {
        }
    }

    public static void openFacebookGroup(Context context) {
        if (DimenUtils.isAppInstalled("com.facebook.katana")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String id = "100000000000000";
                intent.setData(Uri.parse("fb://group/" + id));
                context.startActivity(intent);
            } catch (Exception e) {
                startViewIntent(context, Uri.parse("https://www.facebook.com/groups/100000000000000"));
            }
        } else {
            startViewIntent(context, Uri.parse("https://www.facebook.com/groups/100000000000000"));
        }
    }

}
