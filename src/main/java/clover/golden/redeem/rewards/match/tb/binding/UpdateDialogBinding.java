/*
 * Holds typed references to the views of an update prompt: a top background image, a cancel
 * button, content text and a done button. The constructor looks each view up once through
 * mapBindings and the static id table, then marks the binding dirty. There are no variables to
 * bind, so the dirty-flag methods only track a pending rebind.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class UpdateDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsById = new SparseIntArray();
    public final ImageView topBackground;
    private final ConstraintLayout rootLayout;
    public final ImageView cancelButton;
    public final TextView contentText;
    public final TextView doneButton;
    private long dirtyFlags = -1;

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 to 4, so update_done, entered as 4,
        // becomes doneButton.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsById);
        this.topBackground = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (ImageView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.doneButton = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewsById.put(R.id.iv_bg_top, 1);
        viewsById.put(R.id.update_cancel, 2);
        viewsById.put(R.id.update_content, 3);
        viewsById.put(R.id.update_done, 4);
    }

    public void invalidateAll() {
        // Uses the same lock that executeBindings() uses to clear the flags, so a set and a clear never
        // interleave.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due, from construction or invalidateAll until
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the flags here is what makes hasPendingBindings turn false again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is refused by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
