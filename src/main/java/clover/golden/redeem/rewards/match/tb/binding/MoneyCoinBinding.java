/*
 * Binds a layout whose root ConstraintLayout holds a FrameLayout and one included layout, exposing
 * both plus the binding object of the included layout. It keeps that child binding in step with
 * itself. invalidateAll also invalidates the child, hasPendingBindings reports pending when either
 * one is dirty, and executeBindings runs the child's pass after clearing its own flags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

public class MoneyCoinBinding extends ViewDataBinding {

    /**
     * Three entries, one for each slot of the mapped array: root, included layout and content.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view in slot 0, the root, contains an include tagged
        // layout_money_coin_title. Its binding, inflated from R.layout.layout_money_coin_title,
        // goes to slot 1.
        sIncludes.setIncludes(
                0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }

    private long mDirtyFlags = -1L;
    public final FrameLayout content;
    public final ConstraintLayout rootLayout;
    public final ProfileRewardsBinding layoutMoneyCoinTitle;

    public MoneyCoinBinding(DataBindingComponent bindingComponent, View view) {
        // Reserves one observable-field slot, where the other bindings in this package pass 0.
        super(bindingComponent, view, 1);
        Object[] objects = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);
        this.content = (FrameLayout) objects[2];
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds a binding object rather than a view, because mapBindings builds one for
        // each include listed in sIncludes.
        this.layoutMoneyCoinTitle = (ProfileRewardsBinding) objects[1];
        // Marks this binding as the container of the included binding.
        setContainedBinding(this.layoutMoneyCoinTitle);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 1 (value 2) rather than bit 0, but hasPendingBindings still treats any
            // nonzero value as pending.
            this.mDirtyFlags = 2L;
        }
        this.layoutMoneyCoinTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after this binding's lock is released. A dirty child keeps this method returning
        // true even when this binding's own flags are 0.
        if (this.layoutMoneyCoinTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work inside this pass, after this binding's flags
        // have been cleared.
        executeBindingsOn(this.layoutMoneyCoinTitle);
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
