/*
 * Sends each WebView download request to whatever installed app handles an ACTION_VIEW intent for
 * its URL, instead of downloading in place. Only the URL is used; the user agent, disposition,
 * MIME type and length are ignored.
 */
package clover.golden.redeem.rewards.match.tb.base.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;

import java.lang.ref.WeakReference;

/**
 * 主要功能：把Web下载链接交给外部应用打开
 */
public class DownloadIntentListener implements DownloadListener {

    /**
     * Weak, so this listener doesn't keep the activity alive; once the activity is gone, requests
     * are dropped.
     */
    private WeakReference<Activity> mActivity;

    public DownloadIntentListener(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = mActivity.get();
        if (!EmptyUtils.isNull(activity)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; the download request is ignored.
            }
        }
    }
}
