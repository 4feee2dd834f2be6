/*
 * Binds an exchange reward card with background, icon and frame images plus value, surplus and
 * cash-gold texts. The static inflate methods pass R.layout.item_exchange_rewards to
 * DataBindingUtil, which builds this class. The constructor reads seven slots from mapBindings,
 * records the binding on its root and requests a first rebind. That rebind only clears dirtyFlags,
 * because the layout declares no variables or observed fields.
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

public class ItemExchangeRewardsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgBg;
    public final ImageView imgIcon;
    /**
     * A plain ImageView here, where ItemExchangeCashBinding types its iv_frame as RoundImageView.
     * Each class casts to the type its own layout uses.
     */
    public final ImageView ivFrame;
    private final ConstraintLayout rootLayout;
    public final TextView tvCashGold;
    public final TextView tvSurplus;
    public final TextView tvValue;
    /**
     * All bits set initially, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public ItemExchangeRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots. The table is not in field order: tv_value is 3, tv_surplus 4
        // and tv_cash_gold 5, so bindings[5] becomes tvCashGold.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.imgBg = (ImageView) bindings[1];
        this.imgIcon = (ImageView) bindings[2];
        this.ivFrame = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Leaves the root's tag null once mapping is finished.
        this.rootLayout.setTag(null);
        this.tvCashGold = (TextView) bindings[5];
        this.tvSurplus = (TextView) bindings[4];
        this.tvValue = (TextView) bindings[3];
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_bg, 1);
        viewIdMap.put(R.id.img_icon, 2);
        viewIdMap.put(R.id.tv_value, 3);
        viewIdMap.put(R.id.tv_surplus, 4);
        viewIdMap.put(R.id.tv_cash_gold, 5);
        viewIdMap.put(R.id.iv_frame, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any prior flag value is replaced with 1.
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
            // Reset under the lock. Nothing is written to the views.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemExchangeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() for the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExchangeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while item_exchange_rewards resolves to this class.
        return (ItemExchangeRewardsBinding) DataBindingUtil.inflate(inflater, R.layout.item_exchange_rewards, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no rebind is triggered from here.
        return false;
    }
}
