/*
 * Binds a dialog layout with a top bar, a title, a close image and one included layout, whose own
 * binding is nested here as includedCrazyFirst. The parent forwards its life cycle to the child:
 * invalidateAll invalidates the child, hasPendingBindings asks the child when the parent is clean,
 * and executeBindings runs the child after clearing the parent's flags. setContainedBinding in the
 * constructor links the two before the first invalidateAll.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class CrazyDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ConstraintLayout clTop;
    public final ImageView imgClose;
    public final HolderExchangeBinding includedCrazyFirst;
    private final ConstraintLayout rootLayout;
    public final TextView tvTitle;
    /**
     * Starts at -1 (all bits set) so the dialog reads as pending until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1L;

    public CrazyDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, the local field count, is 1 here, while the other bindings pass 0.
        // onFieldChange still returns false for any change.
        super(bindingComponent, root, 1);
        // The array has five slots: 0 for the root, 1 for the include, and 2 to 4 from viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.clTop = (ConstraintLayout) bindings[2];
        this.imgClose = (ImageView) bindings[4];
        this.includedCrazyFirst = (HolderExchangeBinding) bindings[1];
        // Registers the child with this binding. This must happen before the invalidateAll at the
        // end, which calls into includedCrazyFirst.
        setContainedBinding(this.includedCrazyFirst);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The include_crazy_first layout is bound at index 1 of the root
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The first argument 0 places the include under bindings[0], the root. The three arrays
        // pair tag name, slot 1 and layout resource by position.
        includedLayouts.setIncludes(0, new String[]{"include_crazy_first"}, new int[]{1}, new int[]{R.layout.include_crazy_first});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_top, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.img_close, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The pending bit here is 2 rather than 1. Since hasPendingBindings() only tests for nonzero, either
            // value reads as dirty.
            this.dirtyFlags = 2L;
        }
        // Invalidates the child too, so the next pass refreshes both layouts.
        this.includedCrazyFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Queried after the lock is released, so the child is never asked while this binding's
        // lock is held. A clean parent still reports pending work if the child has any.
        if (this.includedCrazyFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings through the base class helper, after the parent's
        // flags are cleared.
        executeBindingsOn(this.includedCrazyFirst);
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
