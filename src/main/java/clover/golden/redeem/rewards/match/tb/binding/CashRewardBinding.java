/*
 * Holds typed references to the six identified views of a reward layout whose root is a
 * ConstraintLayout, located once in the constructor through ViewDataBinding.mapBindings. The
 * layout binds no variables, so the only binding state is mDirtyFlags: the constructor marks it
 * dirty through invalidateAll, requestRebind asks the library to schedule a pass that ends in
 * executeBindings, and executeBindings clears the flag so hasPendingBindings turns false.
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

public class CashRewardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View btnImg;
    public final TextView cashDesc;
    public final ImageView cashImg;
    public final TextView cashTxt;
    public final ImageView imgClose;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final View topImg;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved
        // for the root, so these ids use slots 1 to 6 and the array length passed below is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.top_img, 2);
        sViewsWithIds.put(R.id.cash_img, 3);
        sViewsWithIds.put(R.id.cash_txt, 4);
        sViewsWithIds.put(R.id.cash_desc, 5);
        sViewsWithIds.put(R.id.btn_img, 6);
    }

    public CashRewardBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Nonzero from the start; invalidateAll below replaces it with 1, and in both cases
        // hasPendingBindings reports true until executeBindings runs.
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view with that id in the layout, otherwise a
        // ClassCastException is thrown while constructing the binding.
        this.btnImg = (View) bindings[6];
        this.cashDesc = (TextView) bindings[5];
        this.cashImg = (ImageView) bindings[3];
        this.cashTxt = (TextView) bindings[4];
        this.imgClose = (ImageView) bindings[1];
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which data binding layouts use to name the layout, before
        // setRootTag records this binding on the view.
        this.mRootView.setTag(null);
        this.topImg = (View) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll, so a reset here cannot interleave with a dirty mark
        // made from another thread.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
}
