/*
 * Binds a share screen: a root ConstraintLayout, an included coin title in slot 1, a FrameLayout
 * container in slot 2 and an ImageView in slot 3. The constructor maps the four slots, registers
 * the title as a child and invalidates. The rebind methods handle this object's marks first and
 * then the title. No variable or observable field is accepted.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;

public class ShareCodeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout fragment;
    public final ImageView ivShareCode;
    private long mDirtyFlags;
    /**
     * Private, so callers use getRoot() to reach the root.
     */
    private final ConstraintLayout rootLayout;
    public final ProfileRewardsBinding moneyTitle;

    public ShareCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0, the included title at 1 and the two id-mapped views at 2 and
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fragment = (FrameLayout) bindings[2];
        this.ivShareCode = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyTitle = (ProfileRewardsBinding) bindings[1];
        // Registers the title so rebind and lifecycle calls reach it.
        setContainedBinding(this.moneyTitle);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the title too, so a single pass refreshes both bindings.
        this.moneyTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own marks are zero here, so the result depends only on the title.
        if (!this.moneyTitle.hasPendingBindings()) {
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
        // Runs the title's bindings after this object's marks are cleared.
        executeBindingsOn(this.moneyTitle);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // setIncludes(0, ...) nests the title include inside the root, slot 0, and stores its
        // binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_money_coin_title"}, new int[]{1}, new int[]{R.layout.layout_money_coin_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 2);
        sViewsWithIds.put(R.id.iv_share_code, 3);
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
