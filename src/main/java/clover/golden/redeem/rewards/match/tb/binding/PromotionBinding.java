/*
 * Gives typed access to five views of one inflated layout: two images, a text view, a close image
 * and a guideline. Five ids map to slots 1 to 5. The constructor fills a 6-slot array, keeps the
 * root ConstraintLayout from slot 0 and casts the rest. A single lock-guarded flag is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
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

public class PromotionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The constructor reads these same numbers back. For example, img_close is slot 4 and
        // becomes imgClose from objects[4].
        sViewsWithIds.put(R.id.promotion_img, 1);
        sViewsWithIds.put(R.id.promotion_txt, 2);
        sViewsWithIds.put(R.id.btn_img, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.guide_top, 5);
    }


    private long mDirtyFlags = -1L;
    public final ImageView btnImg;
    public final Guideline guideTop;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ImageView promotionImg;
    public final TextView promotionTxt;

    public PromotionBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the five mapped ids plus the root in slot 0.
        Object[] objects = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.btnImg = (ImageView) objects[3];
        this.guideTop = (Guideline) objects[5];
        this.imgClose = (ImageView) objects[4];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's tag to null before setRootTag records this binding on the view.
        this.rootLayout.setTag(null);
        this.promotionImg = (ImageView) objects[1];
        this.promotionTxt = (TextView) objects[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks everything dirty, and the rebind request is made outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees
            // their latest write.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // After this reset, hasPendingBindings reports false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
            return;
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
