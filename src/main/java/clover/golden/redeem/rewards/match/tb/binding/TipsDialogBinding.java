/*
 * Binds a tips dialog layout: a background image, three image and text tip pairs, a button image,
 * a close image and a top Guideline, all found by id in the constructor. State is one dirty mark
 * that invalidateAll sets and executeBindings clears. No view is written during a pass, so callers
 * fill the texts and images themselves. No variable or observable field is accepted.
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

public class TipsDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bgImg;
    public final ImageView btnImg;
    /**
     * Guideline in slot 10, exposed so positioning code can reach it like any other view.
     */
    public final Guideline guideTop;
    public final ImageView imgClose;
    /**
     * Pending-rebind marks, guarded by synchronized(this). A nonzero value means pending.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final ImageView tipsImg1;
    public final ImageView tipsImg2;
    public final ImageView tipsImg3;
    public final TextView tipsTxt1;
    public final TextView tipsTxt2;
    public final TextView tipsTxt3;

    public TipsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: the root at 0 and ten id-mapped views at 1 to 10. For example,
        // R.id.tips_img2 maps to 4 and R.id.tips_txt2 to 5, giving tipsImg2 and tipsTxt2.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bgImg = (ImageView) bindings[1];
        this.btnImg = (ImageView) bindings[8];
        this.guideTop = (Guideline) bindings[10];
        this.imgClose = (ImageView) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag used during mapping before setRootTag links the binding to root.
        this.rootLayout.setTag(null);
        this.tipsImg1 = (ImageView) bindings[2];
        this.tipsImg2 = (ImageView) bindings[4];
        this.tipsImg3 = (ImageView) bindings[6];
        this.tipsTxt1 = (TextView) bindings[3];
        this.tipsTxt2 = (TextView) bindings[5];
        this.tipsTxt3 = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero mark and requests a pass. There are no child bindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's marks decide the result.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the marks under the lock. No view is changed.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each tip's image and text take adjacent slots (2 and 3, 4 and 5, 6 and 7).
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.tips_img1, 2);
        sViewsWithIds.put(R.id.tips_txt1, 3);
        sViewsWithIds.put(R.id.tips_img2, 4);
        sViewsWithIds.put(R.id.tips_txt2, 5);
        sViewsWithIds.put(R.id.tips_img3, 6);
        sViewsWithIds.put(R.id.tips_txt3, 7);
        sViewsWithIds.put(R.id.btn_img, 8);
        sViewsWithIds.put(R.id.img_close, 9);
        sViewsWithIds.put(R.id.guide_top, 10);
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
