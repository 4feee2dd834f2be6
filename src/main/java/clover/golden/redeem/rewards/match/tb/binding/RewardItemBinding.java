/*
 * Binds a small reward row: a root ConstraintLayout in slot 0, two plain Views in slots 1 and 2,
 * and a reward TextView in slot 3, all resolved once in the constructor. State is a single dirty
 * mark that invalidateAll sets and executeBindings clears. No view is written during a pass, and
 * no variable or observable field is accepted.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class RewardItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Private, so callers reach the root through getRoot() rather than a field.
     */
    private final ConstraintLayout rootLayout;
    public final TextView tvReward;
    public final View viewBg;
    public final View viewBottom;

    public RewardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root at 0 plus the three id-mapped views at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag used during mapping before setRootTag links the binding to root.
        this.rootLayout.setTag(null);
        this.tvReward = (TextView) bindings[3];
        this.viewBg = (View) bindings[2];
        this.viewBottom = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero mark and requests a pass. No child binding exists to invalidate.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the marks under the lock. No view is touched in the pass.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here (view_bottom 1, view_bg 2, tv_reward 3) must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.view_bottom, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.tv_reward, 3);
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
