/*
 * Binds a layout with one id-mapped view, a FrameLayout container, under a ConstraintLayout root,
 * both found by a single mapBindings pass in the constructor. No variables are bound, so the
 * rebind cycle only sets and clears dirtyFlags under this object's lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

public class ContentFrameBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        // The one id takes slot 1; slot 0 is the root.
        viewIds.put(R.id.content, 1);
    }

    public final FrameLayout contentLayout;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ContentFrameBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // Size 2 covers the root plus the one id.
        Object[] obj = mapBindings(bindingComponent, root, 2,
                includes, viewIds);

        contentLayout = (FrameLayout) obj[1];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the plain tag mapBindings read from the root, leaving it free for setRootTag.
        rootLayout.setTag(null);

        setRootTag(root);

        // Turns the initial -1 into 1 and schedules the first rebind.
        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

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

            // A rebind only resets the flag to 0, which makes hasPendingBindings return false.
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
