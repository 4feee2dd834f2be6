/*
 * Resolves the views of a web page screen under a LinearLayout root, namely a title TextView, a
 * close ImageView, a RelativeLayout, a progress view, two FrameLayouts and a WebView, into typed
 * fields. One mapBindings pass over 8 slots fills them. The binding has no variables, so page
 * loading, progress display and full-screen content are all driven by callers through the fields,
 * while the rebind cycle only toggles dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class WebViewBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Seven ids take slots 1 to 7 in put order; slot 0 is the root.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.webView_title, 1);

        viewIds.put(R.id.close_iv, 2);

        viewIds.put(R.id.load_progress_layout, 3);

        viewIds.put(R.id.load_progressbar, 4);

        viewIds.put(R.id.webView_content, 5);

        viewIds.put(R.id.load_webview, 6);

        viewIds.put(R.id.full_screen_content, 7);
    }

    public final ImageView closeImage;

    public final FrameLayout fullScreenLayout;

    private final LinearLayout rootLayout;

    public final RelativeLayout loadProgressLayout;

    /**
     * Typed as a plain View, so any view type at this id passes the cast; callers cast further if
     * they need more than View methods.
     */
    public final View loadProgressBar;

    public final WebView webView;

    public final FrameLayout webContent;

    public final TextView titleText;

    private long dirtyFlags;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields.
        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // 8 slots: the root plus the seven ids.
        Object[] obj = mapBindings(bindingComponent, root, 8,
                includes, viewIds);

        closeImage = (ImageView) obj[2];

        fullScreenLayout = (FrameLayout) obj[7];

        rootLayout = (LinearLayout) obj[0];
        // Clears the root's plain tag after mapping, so setRootTag can attach this binding.
        rootLayout.setTag(null);

        loadProgressLayout = (RelativeLayout) obj[3];

        loadProgressBar = (View) obj[4];

        webView = (WebView) obj[6];

        webContent = (FrameLayout) obj[5];

        titleText = (TextView) obj[1];

        setRootTag(root);

        // Replaces the initial -1 with 1 and schedules the first rebind.
        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x1L;
        }


        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // True from construction until executeBindings resets the flag.
            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            long dirtyFlags = this.dirtyFlags;

            // Resetting the flag is the whole rebind; the WebView and other views get nothing from
            // this binding.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never trigger a rebind here.
        return false;
    }
}
