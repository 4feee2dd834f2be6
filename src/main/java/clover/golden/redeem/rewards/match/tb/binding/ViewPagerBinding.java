/*
 * Binds a layout whose only view is its root, a NoScrollViewPager, and exposes it as viewPager.
 * The dirty-flag word follows a set, report and clear cycle through invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.widget.NoScrollViewPager;

public class ViewPagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no child ids are mapped; only the root is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Guarded by this; it stays -1L until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1L;
    public final NoScrollViewPager viewPager;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root at 0, which is the pager itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewPager = (NoScrollViewPager) bindings[0];
        // Clearing the pager's inflation tag lets setRootTag attach this binding to it.
        this.viewPager.setTag(null);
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
            // Taken and cleared under the lock so a concurrent invalidateAll is not lost.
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
