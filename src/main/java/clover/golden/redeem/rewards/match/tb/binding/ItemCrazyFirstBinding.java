/*
 * Binds the layout for a leading list row with an icon, a name, a time and an amount. The static
 * inflate methods go through DataBindingUtil with R.layout.item_crazy_first and cast the result to
 * this class. The constructor fills the fields from mapBindings, tags the root with this binding
 * and calls invalidateAll. The pass that follows only zeroes dirtyFlags, as nothing in the layout
 * is bound to data.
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
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class ItemCrazyFirstBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvMoney;
    public final TextView tvName;
    public final TextView tvTime;
    /**
     * Begins with every bit set so the binding counts as pending before invalidateAll first writes
     * 1.
     */
    private long dirtyFlags = -1L;

    public ItemCrazyFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has five slots. R.id.tv_time maps to 3, so bindings[3] becomes tvTime.
        // tv_money takes the last slot, 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.imgIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_icon, 1);
        viewIdMap.put(R.id.tv_name, 2);
        viewIdMap.put(R.id.tv_time, 3);
        viewIdMap.put(R.id.tv_money, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Scheduled outside the lock, after dirtyFlags is set to 1.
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
            // Resets the pending state. No view update follows, since the layout has no
            // expressions.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemCrazyFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCrazyFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts whatever DataBindingUtil creates for item_crazy_first, which must be this class.
        return (ItemCrazyFirstBinding) DataBindingUtil.inflate(inflater, R.layout.item_crazy_first, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable exists in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never lead to a rebind.
        return false;
    }
}
