/*
 * Binds a list row made of an icon, a name, a content line and an amount. Its two inflate methods
 * return the typed binding for R.layout.item_crazy. Construction maps five views by index,
 * attaches the binding to its root and marks it dirty. executeBindings then only resets the flags,
 * because no variables or observable fields exist.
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

public class ItemCrazyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public final TextView tvMoney;
    public final TextView tvName;
    /**
     * All bits set at start. Only executeBindings returns it to zero, and only invalidateAll makes
     * it nonzero again.
     */
    private long dirtyFlags = -1L;

    public ItemCrazyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has five slots. For example, R.id.tv_money maps to 4, so bindings[4] becomes
        // tvMoney. Index 0 is always the root.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.imgIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root, leaving it null.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        // Ties this binding to root for later DataBindingUtil.getBinding(root) calls.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_icon, 1);
        viewIdMap.put(R.id.tv_name, 2);
        viewIdMap.put(R.id.tv_content, 3);
        viewIdMap.put(R.id.tv_money, 4);
    }

    /**
     * Sets the single pending bit, then calls requestRebind() once the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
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
            // Clearing under the lock pairs with the write in invalidateAll. The copied value is
            // not used to set any view.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static ItemCrazyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCrazyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast needs item_crazy to map to this class. When attachToRoot is false, root only
        // supplies layout parameters, as with LayoutInflater.
        return (ItemCrazyBinding) DataBindingUtil.inflate(inflater, R.layout.item_crazy, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (0 in the constructor), so no change ever requests a
        // rebind.
        return false;
    }
}
