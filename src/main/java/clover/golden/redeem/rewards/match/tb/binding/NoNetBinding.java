/*
 * Exposes the root ConstraintLayout, a guideline, an image and a text view of one inflated layout
 * as typed fields. The constructor maps three ids to slots 1 to 3 of a 4-slot array, with slot 0
 * the root, and casts each slot. The dirty-flag methods set, test and clear one lock-guarded long,
 * and no view values are written.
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

public class NoNetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // no_net_img maps to slot 2 and is read as objects[2], so changing a slot here means
        // changing the matching index in the constructor.
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.no_net_img, 2);
        sViewsWithIds.put(R.id.no_net_txt, 3);
    }


    private long mDirtyFlags = -1L;
    public final Guideline guideline1;
    public final ImageView noNetImg;
    /**
     * Public in this class, so callers can reach the root layout through this field as well as
     * through getRoot.
     */
    public final ConstraintLayout rootLayout;
    public final TextView noNetTxt;

    public NoNetBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.guideline1 = (Guideline) objects[1];
        this.noNetImg = (ImageView) objects[2];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's tag to null, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.noNetTxt = (TextView) objects[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, and requestRebind is called once the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flags to 0 is the only effect of a pass, after which
            // hasPendingBindings returns false.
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
