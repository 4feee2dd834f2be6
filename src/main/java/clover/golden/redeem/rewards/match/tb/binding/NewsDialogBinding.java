/*
 * Maps the views of a news dialog under a RelativeLayout root, namely a FrameLayout, an ImageView,
 * a LinearLayout, a RecyclerView, a ProgressBar and two TextViews, into typed fields. mapBindings
 * fills an 8-slot array once in the constructor, and each slot is cast to its field. The rebind
 * cycle has no bound values, so it only moves dirtyFlags between set and cleared under this
 * object's lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class NewsDialogBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Seven ids take slots 1 to 7 in put order; slot 0 is the root.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.header_bar, 1);

        viewIds.put(R.id.close_news_ic, 2);

        viewIds.put(R.id.news_tips_ll, 3);

        viewIds.put(R.id.tv_news_tips, 4);

        viewIds.put(R.id.news_ad_rv, 5);

        viewIds.put(R.id.loading_progress, 6);

        viewIds.put(R.id.tv_error, 7);
    }

    public final ImageView closeImage;

    public final FrameLayout headerBar;

    public final ProgressBar loadingProgress;

    /**
     * The root stays private; callers reach it through the base class root accessor.
     */
    private final RelativeLayout rootLayout;

    public final RecyclerView newsAdList;

    public final LinearLayout newsTipsLayout;

    public final TextView errorText;

    public final TextView newsTipsText;

    private long dirtyFlags;

    public NewsDialogBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields: nothing observable is tracked.
        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // 8 slots: the root plus the seven ids; a cast below fails with ClassCastException if the
        // view at that id has another type.
        Object[] obj = mapBindings(bindingComponent, root, 8,
                includes, viewIds);

        closeImage = (ImageView) obj[2];

        headerBar = (FrameLayout) obj[1];

        loadingProgress = (ProgressBar) obj[6];

        rootLayout = (RelativeLayout) obj[0];
        // Clears the root's plain tag after mapBindings has read it, before setRootTag.
        rootLayout.setTag(null);

        newsAdList = (RecyclerView) obj[5];

        newsTipsLayout = (LinearLayout) obj[3];

        errorText = (TextView) obj[7];

        newsTipsText = (TextView) obj[4];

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

            // A rebind only resets the flag, since no view receives a bound value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never trigger a rebind here.
        return false;
    }
}
