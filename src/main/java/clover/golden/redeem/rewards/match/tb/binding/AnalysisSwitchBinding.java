/*
 * Holds typed references to the views of a layout with a ConstraintLayout root, a toolbar, a frame
 * and a switch. The constructor has mapBindings fill a 4-slot array: slot 0 is the root and
 * sViewsWithIds gives each id's slot, so each field is one cast. Nothing is bound from data:
 * setVariable keeps no value, onFieldChange reports no change and executeBindings just clears
 * dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class AnalysisSwitchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot; e.g. R.id.sc_analysis goes to slot 3, which the constructor
     * casts to SwitchCompat for scAnalysis.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_analysis, 2);
        sViewsWithIds.put(R.id.sc_analysis, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flAnalysis;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.SwitchCompat scAnalysis;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    public AnalysisSwitchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flAnalysis = (android.widget.FrameLayout) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared; setRootTag below then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.scAnalysis = (android.support.v7.widget.SwitchCompat) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with one bit, so hasPendingBindings stays true
                // until executeBindings runs after requestRebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
