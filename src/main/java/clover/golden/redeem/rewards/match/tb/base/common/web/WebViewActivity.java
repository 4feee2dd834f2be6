/*
 * Opens a URL in an in-app browser screen: start or startForResult put the URL in the intent,
 * readIntent reads it, and initViews configures the WebView, loads the page and installs clients
 * for progress, fullscreen views, errors and downloads. A bar inside loadProgressLayout grows with
 * load progress, scaled by the layout width taken on the first pre-draw. Custom views that the
 * page asks to show fullscreen replace webContent inside fullScreenLayout until they are hidden.
 * Activity results go to a Facebook CallbackManager, and onDestroy detaches and destroys the
 * WebView.
 */
package clover.golden.redeem.rewards.match.tb.base.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.common.helper.EmptyUtils;
import clover.golden.redeem.rewards.match.tb.binding.WebViewBinding;

import com.facebook.CallbackManager;

public class WebViewActivity extends BaseActivity<WebViewBinding> {

    /**
     * Extra key shared by start, startForResult and readIntent.
     */
    private static String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Read from the launching intent by readIntent; initViews loads it only if
     * EmptyUtils.isEmptyString does not report it as empty.
     */
    private String url;
    //记录进度条layout总宽度
    private int webViewWidth = 0;
    //进度条宽度是否已测量
    private boolean widthMeasured = false;

    /**
     * Kept so onKeyDown can call onHideCustomView on it directly when back is pressed in
     * fullscreen.
     */
    private WebChromeClient chromeClient;
    /**
     * Failing URL of the latest onReceivedError, reset to empty each time a page starts.
     */
    private String errorMessage;
    /**
     * Non-null while a fullscreen custom view is attached to fullScreenLayout; onShowCustomView,
     * onHideCustomView and onKeyDown use it as the fullscreen flag.
     */
    private View customView;
    /**
     * Saved so onHideCustomView can tell the page its custom view was hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private CallbackManager callbackManager;

    public static void startForResult(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // The fixed request code 10089 identifies this launch in the caller's onActivityResult.
        activity.startActivityForResult(intent, 10089);
    }

    @Override
    protected void initViews() {
        setupToolbar();

        // Must exist before onActivityResult runs, since that method calls it without a null
        // check.
        callbackManager = CallbackManager.Factory.create();

        //未开始加载
        binding.loadProgressLayout.setVisibility(View.VISIBLE);

        //获取进度条layout总宽度
        binding.loadProgressLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener stays registered for every frame, and the flag makes only the first
                // measurement count, so webViewWidth keeps the width from the first draw.
                // Returning true lets each frame draw.
                if (!widthMeasured) {
                    //第一次调用时进行赋值操作
                    webViewWidth = binding.loadProgressLayout.getMeasuredWidth();
                    //已赋值
                    widthMeasured = true;
                }
                return true;
            }
        });

        //关闭
        binding.closeImage.setOnClickListener(view -> {
            WebViewActivity.this.finish();
        });

        WebViewConfigurator.configure(binding.webView);

        if (!EmptyUtils.isEmptyString(url)) {
            binding.webView.loadUrl(url);
        }

        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Falls back to the default handling if either progress view is missing.
                if (EmptyUtils.isNull(binding.loadProgressBar)
                        || EmptyUtils.isNull(binding.loadProgressLayout)) {
                    super.onProgressChanged(view, progress);
                    return;
                }

                //动态设置progress的layout_width，从而实现progress的加载动画
                ViewGroup.LayoutParams loadProgressBarParams = binding.loadProgressBar.getLayoutParams();

                // At 100 the whole progress layout hides. Any lower value shows it again, so a
                // later page load brings the bar back.
                if (progress == 100) {
                    //当为100时，layout为不可视状态
                    binding.loadProgressLayout.setVisibility(View.GONE);
                } else {
                    //不为100时保持可视
                    binding.loadProgressLayout.setVisibility(View.VISIBLE);
                    //动态设置progress的layout_width，计算公式为：进度条总宽度 * 加载进度 / 100
                    if (webViewWidth == 0 || progress == 0) {
                        //0不用除
                        loadProgressBarParams.width = 100;
                    } else {
                        // Width is multiplied before dividing so that integer division keeps the
                        // fraction, e.g. 1080 * 40 / 100 = 432 px. Before the width is measured,
                        // or at progress 0, the branch above uses a fixed 100 px.
                        loadProgressBarParams.width = webViewWidth * progress / 100;
                    }

                    //设置新的LayoutParams
                    binding.loadProgressBar.setLayoutParams(loadProgressBarParams);
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view at a time: a second request is refused at once by telling
                // its callback the view is hidden.
                if (!EmptyUtils.isNull(customView)) {
                    callback.onCustomViewHidden();
                } else {
                    //保存全屏播放的view·
                    binding.fullScreenLayout.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    // Hiding webContent and bringing fullScreenLayout to the front lets the custom
                    // view cover the page.
                    binding.webContent.setVisibility(View.GONE);
                    binding.fullScreenLayout.setVisibility(View.VISIBLE);
                    binding.fullScreenLayout.bringToFront();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // webContent is shown again even when no custom view is recorded.
                binding.webContent.setVisibility(View.VISIBLE);
                if (!EmptyUtils.isNull(customView)) {
                    customView.setVisibility(View.GONE);
                    binding.fullScreenLayout.removeView(customView);
                    customView = null;
                    binding.fullScreenLayout.setVisibility(View.GONE);

                    // Throwables from the page's callback are swallowed so the restored layout
                    // stays in place.
                    try {
                        if (!EmptyUtils.isNull(customViewCallback)) {
                            customViewCallback.onCustomViewHidden();
                        }
                    } catch (Throwable throwable) {
                    }
                }
            }
        };

        binding.webView.setWebChromeClient(chromeClient);

        //设置WebViewClient
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default, which lets this WebView load each link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling refuses the connection, so a page with a certificate error does not
                // load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorMessage = failingUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorMessage = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Any throwable from the finish hook is swallowed so that page completion
                    // can't crash the activity.
                    super.onPageFinished(view, url);
                    WebViewConfigurator.handlePageFinished(view);
                } catch (Throwable throwable) {
                }
            }
        });

        binding.webView.setDownloadListener(new DownloadIntentListener(this));

        // 如果需要cookies
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    protected void readIntent() {
        if (getIntent() != null) {
            // Without the extra, url is null.
            url = getIntent().getStringExtra(EXTRA_URL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_webview;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                EmptyUtils.isNull(data);
                break;
            default:
                break;
        }
        // Every result, whatever its code, reaches the Facebook CallbackManager before the base
        // class.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, the order is: leave fullscreen first, else go back in WebView history, else
        // finish. Back is always consumed here; other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!EmptyUtils.isNull(customView)) {
                chromeClient.onHideCustomView();
                return true;
            }
            if (!EmptyUtils.isNull(binding.webView)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is detached before it is blanked, stopped and destroyed. A throwable
            // anywhere in this teardown is ignored so super.onDestroy still runs.
            binding.webContent.removeView(binding.webView);
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        } catch (Throwable e) {
        }
        // Dropping these releases the page's custom view and its callback.
        customView = null;
        customViewCallback = null;
        super.onDestroy();
    }

}
