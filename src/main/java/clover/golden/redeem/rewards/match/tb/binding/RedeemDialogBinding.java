/*
 * Keeps typed references to a redeem dialog's views: close and icon images, title, left, coin and
 * content texts, and a redeem text. The constructor maps the inflated tree into eight slots, with
 * the root at 0 and ids 1 to 7 from the static block. It casts each field from its slot and
 * schedules the first pass. Passes evaluate nothing; they only reset the dirty flag.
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

public class RedeemDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnRedeem;
    public final ImageView imgClose;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvCoin;
    public final TextView tvContent;
    public final TextView tvLeft;
    public final TextView tvTitle;
    /**
     * Starts at -1 so the binding is pending even before invalidateAll assigns 1.
     */
    private long mDirtyFlags = -1L;

    public RedeemDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight is the root plus seven ids; the largest slot, 7 for btn_redeem, must stay below
        // it.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot 7 is cast to TextView, so the btn_redeem view has to be a TextView or a subclass
        // such as Button.
        this.btnRedeem = (TextView) bindings[7];
        this.imgClose = (ImageView) bindings[1];
        this.imgIcon = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[5];
        this.tvContent = (TextView) bindings[6];
        this.tvLeft = (TextView) bindings[3];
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
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.tv_coin, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.btn_redeem, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller no variable with this id exists on this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
