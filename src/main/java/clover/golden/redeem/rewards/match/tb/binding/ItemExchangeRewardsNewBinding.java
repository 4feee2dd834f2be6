/*
 * Binds a newer exchange rewards section made of a background image, a title and a RecyclerView.
 * The layout binds no data, so this class only supplies typed references; filling the list is left
 * to whoever holds recycler. inflate passes R.layout.item_exchange_rewards_new to DataBindingUtil.
 * The constructor maps four slots, tags the root and schedules a pass that clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class ItemExchangeRewardsNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgBg;
    private final ConstraintLayout rootLayout;
    public final RecyclerView recycler;
    public final TextView tvTitle;
    /**
     * Starts at -1 (all bits set) so the binding counts as pending until executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemExchangeRewardsNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: the root at 0, img_bg at 1, tv_title at 2 and recycler at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.imgBg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after the views are found.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on root so DataBindingUtil can find it.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_bg, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.recycler, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requests the rebind only after dirtyFlags is set to 1 and the lock is released.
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
            // The reset is all this pass does, because no view takes a bound value.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemExchangeRewardsNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExchangeRewardsNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // item_exchange_rewards_new must resolve to this class, or the cast fails.
        return (ItemExchangeRewardsNewBinding) DataBindingUtil.inflate(inflater, R.layout.item_exchange_rewards_new, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, because no variable is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }
}
