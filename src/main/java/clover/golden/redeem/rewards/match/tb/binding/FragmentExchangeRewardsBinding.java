/*
 * Binds a fragment layout made of a RecyclerView and three included sub-layouts, each include
 * exposed as its own binding. The static block places the includes at slots 1 to 3 and the
 * recycler id at slot 4, so the constructor's five-slot array mixes child bindings with one plain
 * view. The parent forwards invalidation, pending checks and bind passes to the three children.
 * The recycler takes no part in binding.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class FragmentExchangeRewardsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final HolderTaskBinding applyingLayout;
    public final HolderCashItemBinding applySuccessLayout;
    public final LoadingSvgBinding leaderBoardLoadingLayout;
    private final ConstraintLayout rootLayout;
    public final RecyclerView recycler;
    private long mDirtyFlags = -1L;

    public FragmentExchangeRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.applyingLayout = (HolderTaskBinding) bindings[1];
        // Each child is registered with setContainedBinding right after its cast, tying it to this
        // binding.
        setContainedBinding(this.applyingLayout);
        this.applySuccessLayout = (HolderCashItemBinding) bindings[3];
        setContainedBinding(this.applySuccessLayout);
        this.leaderBoardLoadingLayout = (LoadingSvgBinding) bindings[2];
        setContainedBinding(this.leaderBoardLoadingLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is 1 << 3, the bit just above the three positions matching the count passed to the
            // superclass; ExchangeContainerBinding uses 16 for a count of four.
            this.mDirtyFlags = 8;
        }
        this.applyingLayout.invalidateAll();
        this.leaderBoardLoadingLayout.invalidateAll();
        this.applySuccessLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are queried only after the lock is released, so no child is asked while this
        // binding's lock is held.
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
        // Binds the children in slot order, 1 then 2 then 3; the recycler view gets nothing here.
        executeBindingsOn(this.applyingLayout);
        executeBindingsOn(this.leaderBoardLoadingLayout);
        executeBindingsOn(this.applySuccessLayout);
    }

    static {
        // The three parallel arrays line up by position: leader_board_loading goes to slot 2,
        // matching the LoadingSvgBinding cast for leaderBoardLoadingLayout.
        sIncludes.setIncludes(0, new String[]{"include_applying", "leader_board_loading", "include_apply_success"}, new int[]{1, 2, 3}, new int[]{R.layout.include_applying, R.layout.leader_board_loading, R.layout.include_apply_success});
        sViewsWithIds.put(R.id.recycler, 4);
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
