/*
 * Binds a two-column list item layout to tvLeft and tvRight, and offers static inflate methods
 * that return this type. inflate passes R.layout.item_cash to DataBindingUtil, which ends up
 * constructing this class. The constructor then maps the views by index and schedules a first
 * pass. That pass only clears dirtyFlags, because the layout has no variables.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class ItemCashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;
    public final TextView tvLeft;
    public final TextView tvRight;
    /**
     * Starts at -1 (all bits set) so hasPendingBindings reads true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemCashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: the root at 0, tv_left at 1 and tv_right at 2, matching
        // viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, so the tag reads null from here on.
        this.rootLayout.setTag(null);
        this.tvLeft = (TextView) bindings[1];
        this.tvRight = (TextView) bindings[2];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can look it up
        // later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_left, 1);
        viewIdMap.put(R.id.tv_right, 2);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty, and 1 is the only bit this class sets.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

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
            // Zeroing the flags is the whole pass, since no view takes a bound value.
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Convenience overload that passes DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ItemCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while item_cash resolves to this binding class. As with
        // LayoutInflater, attachToRoot true adds the new view to root.
        return (ItemCashBinding) DataBindingUtil.inflate(inflater, R.layout.item_cash, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
