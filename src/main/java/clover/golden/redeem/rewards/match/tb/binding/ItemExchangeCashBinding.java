/*
 * Binds an exchange tile layout with a background image, a content text and a frame drawn by
 * RoundImageView. The static inflate methods pass R.layout.item_exchange_cash to DataBindingUtil
 * and cast the result. The constructor fills the fields from four mapped slots, tags the root and
 * marks itself dirty. The pass that follows only clears dirtyFlags, as the layout binds no data.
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
import clover.golden.redeem.rewards.match.tb.widget.RoundImageView;

public class ItemExchangeCashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgBg;
    /**
     * A RoundImageView, cast from bindings[3]. The cast throws if the view with id iv_frame is of
     * another type.
     */
    public final RoundImageView ivFrame;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    /**
     * Starts with all bits set, so the binding is pending until executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    public ItemExchangeCashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: root at 0, img_bg at 1, tv_content at 2 and iv_frame at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.imgBg = (ImageView) bindings[1];
        this.ivFrame = (RoundImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[2];
        // Links root back to this binding for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_bg, 1);
        viewIdMap.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.iv_frame, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released, so the scheduling call never holds it.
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
            // Clearing is the whole pass. No view takes a bound value.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemExchangeCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExchangeCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Valid only while item_exchange_cash maps to this class.
        return (ItemExchangeCashBinding) DataBindingUtil.inflate(inflater, R.layout.item_exchange_cash, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, because the layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no fields, so no change ever requests a rebind.
        return false;
    }
}
