/*
 * Keeps typed references to a panel's views and to three nested bindings placed inside its inner
 * layout. The constructor maps the view tree into eight slots and registers the nested bindings as
 * contained. Invalidation, the pending check and rebinding each walk topBar, middleBar and
 * bottomBar in that order. No variables or observable fields exist, so a rebind only clears the
 * dirty flag and cascades into the children.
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

public class CrazyApplyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout innerLayout;
    public final ConstraintLayout clTop;
    private long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ImageView imgClose;
    public final HolderTaskFacebookBinding bottomBar;
    public final HolderTaskFacebookAltBinding middleBar;
    public final CashEditBinding topBar;
    public final TextView tvTopTitle;

    public CrazyApplyBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves one local field per nested binding, bits 0 to 2. That is why this
        // binding's own invalidate flag is 8, which is 1 << 3.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        // Slot 0 is the root and slot 1 is the inner layout that holds the includes. Slots 2 to 4
        // are the included bindings and slots 5 to 7 are the id-mapped views, eight in all.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.clTop = (ConstraintLayout) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgClose = (ImageView) bindings[7];
        this.bottomBar = (HolderTaskFacebookBinding) bindings[4];
        setContainedBinding(this.bottomBar);
        this.middleBar = (HolderTaskFacebookAltBinding) bindings[3];
        setContainedBinding(this.middleBar);
        this.topBar = (CashEditBinding) bindings[2];
        setContainedBinding(this.topBar);
        this.tvTopTitle = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Children are marked after the own flag is set and before requestRebind, so a scheduled
        // rebind finds them dirty too.
        this.topBar.invalidateAll();
        this.middleBar.invalidateAll();
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        if (this.middleBar.hasPendingBindings()) {
            return true;
        }
        if (!this.bottomBar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.topBar);
        executeBindingsOn(this.middleBar);
        executeBindingsOn(this.bottomBar);
    }

    static {
        // Size 8 must equal the slot count passed to mapBindings. Includes found under slot 1 fill
        // slots 2, 3 and 4 in the order of the name and layout arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"include_crazy_apply_form", "include_crazy_apply_review", "include_crazy_apply_success"}, new int[]{2, 3, 4}, new int[]{R.layout.include_crazy_apply_form, R.layout.include_crazy_apply_review, R.layout.include_crazy_apply_success});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.tv_top_title, 6);
        sViewsWithIds.put(R.id.img_close, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
