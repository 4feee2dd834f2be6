/*
 * Binds a sheet layout made of a RecyclerView and a bottom text view. Unlike most bindings here,
 * it has no static inflate methods. The constructor maps three slots, tags the root with this
 * binding and calls invalidateAll. The resulting pass only clears dirtyFlags, because no variables
 * or observed fields exist.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class RecyclerSheetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;
    public final RecyclerView recycler;
    public final TextView tvBottom;
    /**
     * All bits set at start, so the sheet is pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public RecyclerSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: root at 0, recycler at 1 and tv_bottom at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.tvBottom = (TextView) bindings[2];
        // Links root to this binding for DataBindingUtil.getBinding(root).
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler, 1);
        viewIdMap.put(R.id.tv_bottom, 2);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Writes 1, the only pending bit this class uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True while dirtyFlags is nonzero. It turns false only after executeBindings() has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flags completes the pass. No view is touched.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is registered to observe.
        return false;
    }
}
