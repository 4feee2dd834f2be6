/*
 * Binds a list row with an icon, a name, a time, a content line and an amount. Each class keeps
 * its own id table, so the same id can take a different slot: tv_money is 5 here but 4 in
 * ItemCrazyBinding. inflate goes through DataBindingUtil with R.layout.item_crazy_wd. The
 * constructor maps the views, tags the root and schedules a pass that only clears dirtyFlags.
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

public class ItemCrazyWdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public final TextView tvMoney;
    public final TextView tvName;
    public final TextView tvTime;
    /**
     * All bits set at start, so the row reads as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemCrazyWdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has six slots: the root at 0, then img_icon, tv_name, tv_time, tv_content and
        // tv_money at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.imgIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the views have been placed.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvMoney = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        // Records the binding on root so DataBindingUtil can return it from that view.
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
        viewIdMap.put(R.id.tv_content, 4);
        viewIdMap.put(R.id.tv_money, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets every flag to the single pending bit 1.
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
            // The lock keeps this reset from interleaving with invalidateAll. No view is written.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemCrazyWdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCrazyWdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // item_crazy_wd must resolve to this class, or the cast throws.
        return (ItemCrazyWdBinding) DataBindingUtil.inflate(inflater, R.layout.item_crazy_wd, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 in the constructor), so this never triggers a rebind.
        return false;
    }
}
