/*
 * Binds a revival dialog layout holding a close image, an SVGA animation view, knife-count, level
 * and revival text views, free and no-thanks ConstraintLayouts and a loading indicator. The static
 * block builds the id table before any constructor runs. The constructor then collects views
 * through mapBindings, stores them, tags the root with this binding and calls invalidateAll.
 * executeBindings later clears the dirty flags, and no variables or observable fields are bound.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class KnifeRevivalDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigned in the static block below. Keys are view ids and values are slots in the
     * mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means the layout has no included layouts to map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_anim, 2);
        sViewsWithIds.put(R.id.tv_knife_count, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
        sViewsWithIds.put(R.id.btn_free, 5);
        sViewsWithIds.put(R.id.avi, 6);
        sViewsWithIds.put(R.id.tv_revival, 7);
        sViewsWithIds.put(R.id.btn_no_thanks, 8);
    }

    public final AVLoadingIndicatorView loadingIndicator;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout btnFree;
    public final ConstraintLayout btnNoThanks;
    /**
     * Every bit is set until invalidateAll sets 0x1. Access is under synchronized(this).
     */
    private long dirtyFlags=-1L;
    public final SVGAImageView ivAnim;
    public final ImageView ivClose;
    public final TextView tvKnifeCount;
    public final TextView tvLevel;
    public final TextView tvRevival;

    public KnifeRevivalDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots: iv_close at 1 through btn_no_thanks at 8, plus the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[6];
        this.btnFree = (ConstraintLayout) bindings[5];
        this.btnNoThanks = (ConstraintLayout) bindings[8];
        this.ivAnim = (SVGAImageView) bindings[2];
        this.ivClose = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag records this binding on the view.
        this.rootLayout.setTag(null);
        this.tvKnifeCount = (TextView) bindings[3];
        this.tvLevel = (TextView) bindings[4];
        this.tvRevival = (TextView) bindings[7];
        setRootTag(root);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared in one locked step so a concurrent invalidateAll is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
