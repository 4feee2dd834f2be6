/*
 * Holds typed references to the views of a banner layout: a close image, a content area,
 * background views, a CrazyBanner widget, money, invite and progress texts, and a progress bar
 * inside a frame. mapBindings fills a 12-slot array, with slot 0 as the ConstraintLayout root and
 * slots 1 to 11 as the ids registered in sViewsWithIds, and the constructor casts each slot into
 * its field. The layout takes no variables, so the rebind cycle only sets and clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class CrazyBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Field names follow the code, not the ids, so R.id.content fills
     * contentLayout from slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.v_bg, 3);
        sViewsWithIds.put(R.id.bg_center, 4);
        sViewsWithIds.put(R.id.crazy_banner, 5);
        sViewsWithIds.put(R.id.bg_top, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_invite, 8);
        sViewsWithIds.put(R.id.tv_progress_content, 9);
        sViewsWithIds.put(R.id.fl_progress, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    // views
    @NonNull
    public final android.view.View bgCenter;
    @NonNull
    public final android.view.View bgTop;
    @NonNull
    public final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    public final clover.golden.redeem.rewards.match.tb.ui.cashcrazy.widget.CrazyBanner crazyBanner;
    @NonNull
    public final android.widget.FrameLayout flProgress;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView tvInvite;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvProgressContent;
    @NonNull
    public final android.view.View vBg;

    public CrazyBannerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 covers the root plus all 11 registered ids; a smaller count would put a
        // slot index outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bgCenter = (android.view.View) bindings[4];
        this.bgTop = (android.view.View) bindings[6];
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[2];
        // Slot 5 must hold a CrazyBanner from the ui.cashcrazy.widget package; any other view type
        // at R.id.crazy_banner fails this cast.
        this.crazyBanner = (clover.golden.redeem.rewards.match.tb.ui.cashcrazy.widget.CrazyBanner) bindings[5];
        this.flProgress = (android.widget.FrameLayout) bindings[10];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[11];
        this.tvInvite = (android.widget.TextView) bindings[8];
        this.tvMoney = (android.widget.TextView) bindings[7];
        this.tvProgressContent = (android.widget.TextView) bindings[9];
        this.vBg = (android.view.View) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as the last step of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears dirtyFlags under the same lock that invalidateAll and
        // hasPendingBindings use, so reads and resets of the flag don't interleave.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
