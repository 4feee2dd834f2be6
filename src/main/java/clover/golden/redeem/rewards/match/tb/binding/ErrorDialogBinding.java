/*
 * Keeps typed references to an error dialog's views: icon, title, content text, action container
 * and OK text. The constructor maps the inflated tree into six slots, with slot 0 for the root and
 * 1 to 5 from the static id table. It casts each field from its slot, then schedules the first
 * bind pass. Nothing is bound from data, so setVariable and onFieldChange both return false.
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

public class ErrorDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout action;
    public final TextView btnOk;
    public final ImageView ivError;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ErrorDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots because five ids are registered plus the root; registering another id means
        // raising this count too.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.action = (ConstraintLayout) bindings[4];
        this.btnOk = (TextView) bindings[5];
        this.ivError = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping; setRootTag below then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // Clearing the flag is the whole pass, since no expression updates any view.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.iv_error, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.action, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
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
