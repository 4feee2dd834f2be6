/*
 * Binds a layout consisting of a single FrameLayout root with no ids, includes or variables.
 * mapBindings needs only one slot, and the rebind cycle only sets and clears dirtyFlags under this
 * object's lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class SingleFrameBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no view besides the root is looked up by id.
     */
    private final static SparseIntArray viewIds = null;


    private final FrameLayout rootLayout;

    private long dirtyFlags;

    public SingleFrameBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields.
        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // One slot, holding just the root.
        Object[] obj = mapBindings(bindingComponent, root, 1,
                includes, viewIds);

        rootLayout = (FrameLayout) obj[0];
        // Clears the root's plain tag after mapping, so setRootTag can attach this binding.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value marks a pending rebind; 1 replaces the initial -1.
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

        synchronized (this) {

            long dirtyFlags = this.dirtyFlags;

            // A rebind only resets the flag, so hasPendingBindings turns false.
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
