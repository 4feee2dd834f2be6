/*
 * Wraps a layout whose only bound view is its FrameLayout root, exposing it as frameRoot. The
 * construction and dirty-flag cycle match the other bindings: construct, invalidateAll marks dirty
 * and requests a rebind, and executeBindings clears the flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view has an id the binding tracks; mapBindings then returns a one-slot
     * array holding only the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final FrameLayout frameRoot;

    public FrameBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Slot 0 of that one-element array is the root, so frameRoot is the view passed in, cast
        // to FrameLayout.
        this.frameRoot = (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.frameRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
            // Setting 1 makes hasPendingBindings return true until the scheduled executeBindings
            // resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
