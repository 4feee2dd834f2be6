/*
 * Binds a layout that places a GuideView and a TaskView inside a ConstraintLayout root and exposes
 * both as public fields. The views are found once in the constructor; after that the binding only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears, since the layout takes
 * no variables.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget.GuideView;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget.TaskView;

public class GuideTaskBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final GuideView guideView;
    /**
     * Initialized at declaration instead of in the constructor; Java runs this right after super
     * returns, so it is already -1 before mapBindings and invalidateAll run.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootView;
    public final TaskView taskView;

    static {
        // Slot 1 holds guide_view and slot 2 task_view, with the root in slot 0, which gives the
        // array length of 3 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_view, 1);
        sViewsWithIds.put(R.id.task_view, 2);
    }

    public GuideTaskBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        guideView = (GuideView) bindings[1];
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        taskView = (TaskView) bindings[2];
        setRootTag(view);
        // Called last, after every final field is assigned, so a rebind triggered from here never
        // sees a half-built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
