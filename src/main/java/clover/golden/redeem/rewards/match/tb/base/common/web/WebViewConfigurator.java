package clover.golden.redeem.rewards.match.tb.base.common.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings of the in-app web page. Images wait until the page has finished, so text shows first.
 */
class WebViewConfigurator {

    static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
    }

    static void handlePageFinished(WebView webView) {
        webView.getSettings().setBlockNetworkImage(false);
    }
}
