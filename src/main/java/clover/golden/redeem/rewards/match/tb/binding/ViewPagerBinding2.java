/*
 * Wraps a layout whose root view is a NoScrollViewPager, exposing it as viewPager; the dirty-flag
 * methods only track a pending rebind, with nothing to bind.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.widget.NoScrollViewPager;

public class ViewPagerBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id table is needed: the single view is the root, taken from index 0.
     */
    private static final SparseIntArray viewsById = null;
    public final NoScrollViewPager viewPager;
    private long dirtyFlags = -1;

    public ViewPagerBinding2(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // One slot, holding the root view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsById);
        this.viewPager = (NoScrollViewPager) bindings[0];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a rebind pending; requestRebind then schedules executeBindings,
            // which only clears this flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has reset the flag to 0.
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
