/*
 * Wraps a container layout whose only mapped content is four included sub-layouts, each exposed as
 * its own binding object. The static block declares the includes under the root at slots 1 to 4,
 * so those slots of the constructor's five-slot array hold bindings rather than views. Each one is
 * registered as a child. invalidateAll, hasPendingBindings and executeBindings each forward to the
 * four children, so dirtying, querying or binding this object covers the whole tree.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class ExchangeContainerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    /**
     * Null because no plain views with ids are mapped; only the root and the includes fill slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final HolderTaskBinding applyingLayout;
    public final HolderCashItemBinding applySuccessLayout;
    public final RecyclerSheetBinding exchangeCashLayout;
    public final LoadingSvgBinding leaderBoardLoadingLayout;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ExchangeContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.applyingLayout = (HolderTaskBinding) bindings[2];
        // Registering the child ties it to this binding, so its rebinds run as part of this
        // binding's passes; the other three includes are registered the same way.
        setContainedBinding(this.applyingLayout);
        this.applySuccessLayout = (HolderCashItemBinding) bindings[4];
        setContainedBinding(this.applySuccessLayout);
        this.exchangeCashLayout = (RecyclerSheetBinding) bindings[1];
        setContainedBinding(this.exchangeCashLayout);
        this.leaderBoardLoadingLayout = (LoadingSvgBinding) bindings[3];
        setContainedBinding(this.leaderBoardLoadingLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is 1 << 4, one bit above the four positions matching the count passed to the
            // superclass.
            this.mDirtyFlags = 16;
        }
        this.exchangeCashLayout.invalidateAll();
        this.applyingLayout.invalidateAll();
        this.leaderBoardLoadingLayout.invalidateAll();
        this.applySuccessLayout.invalidateAll();
        // Children are dirtied first so that the one scheduled pass finds all of them pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flag clear, the result still becomes true if any child has work left;
        // children are checked in the order they are bound.
        if (this.exchangeCashLayout.hasPendingBindings()) {
            return true;
        }
        if (this.applyingLayout.hasPendingBindings()) {
            return true;
        }
        if (this.leaderBoardLoadingLayout.hasPendingBindings()) {
            return true;
        }
        if (this.applySuccessLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.exchangeCashLayout);
        executeBindingsOn(this.applyingLayout);
        executeBindingsOn(this.leaderBoardLoadingLayout);
        executeBindingsOn(this.applySuccessLayout);
    }

    static {
        // Index 0 puts the includes directly under the root. The three arrays line up by position,
        // so include_applying goes to slot 2, matching the HolderTaskBinding cast in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"include_exchange_cash", "include_applying", "leader_board_loading", "include_apply_success"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.include_exchange_cash, R.layout.include_applying, R.layout.leader_board_loading, R.layout.include_apply_success});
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
