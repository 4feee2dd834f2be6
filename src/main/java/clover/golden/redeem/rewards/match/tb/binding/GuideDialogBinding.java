/*
 * Holds the views of a guide dialog layout, all found once in the constructor through mapBindings
 * and never reassigned. They are a background image and a close image, top, bottom and center
 * Guidelines, money, coin, level and ok text views, a ConstraintLayout stored as btnOk, and a
 * loading indicator. The only changing state is the dirty-flag word: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class GuideDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_bg fills slot 1 and img_close slot 11, with the three guides at 2 to 4; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.guide_top, 2);
        sViewsWithIds.put(R.id.guide_bottom, 3);
        sViewsWithIds.put(R.id.guide_center, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.tv_coin, 6);
        sViewsWithIds.put(R.id.tv_level, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
        sViewsWithIds.put(R.id.avi, 9);
        sViewsWithIds.put(R.id.tv_ok, 10);
        sViewsWithIds.put(R.id.img_close, 11);
    }

    /**
     * Every bit is set until invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout btnOk;
    public final Guideline guideBottom;
    public final Guideline guideCenter;
    public final Guideline guideTop;
    public final ImageView imgClose;
    public final ImageView ivBg;
    private final ConstraintLayout rootLayout;
    public final TextView tvCoin;
    public final TextView tvLevel;
    public final TextView tvMoney;
    public final TextView tvOk;

    public GuideDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is eleven ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[9];
        this.btnOk = (ConstraintLayout) bindings[8];
        // Guideline casts need the layout's guide_* ids to be Guideline views, or construction
        // throws ClassCastException.
        this.guideBottom = (Guideline) bindings[3];
        this.guideCenter = (Guideline) bindings[4];
        this.guideTop = (Guideline) bindings[2];
        this.imgClose = (ImageView) bindings[11];
        this.ivBg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[6];
        this.tvLevel = (TextView) bindings[7];
        this.tvMoney = (TextView) bindings[5];
        this.tvOk = (TextView) bindings[10];
        setRootTag(root);
        // Leaves the flags at 0x1, so a pending rebind is reported until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        // Locked so the write pairs with the locked read and reset in executeBindings.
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
            // Read and cleared under one lock so a concurrent invalidateAll is kept.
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
