/*
 * Binds a ConstraintLayout-rooted item layout with title, time and money TextViews, an earn
 * TextView, icon and url ImageViews, and a CardView called cashCard. The constructor has
 * mapBindings fill an eight-slot array, with the root in slot 0 and the seven ids in slots 1 to 7.
 * It then copies each slot into a typed final field, attaches itself to the root and requests a
 * first rebind. Instances are made by passing an inflated view to the constructor. Nothing is
 * bound, so each rebind only clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class HolderCashItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Seven ids mapped to slots 1 to 7; card_cash and img_url are registered after tv_money, so
     * they take slots 5 and 6.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.img_icon, 2);
        viewsWithIds.put(R.id.tv_time, 3);
        viewsWithIds.put(R.id.tv_money, 4);
        viewsWithIds.put(R.id.card_cash, 5);
        viewsWithIds.put(R.id.img_url, 6);
        viewsWithIds.put(R.id.btn_earn, 7);
    }

    /**
     * Slot 7, the view with id btn_earn, typed as a TextView rather than a Button.
     */
    public final TextView earnButton;

    /**
     * Slot 5, a CardView inside the root layout, not the root itself.
     */
    public final CardView cashCard;

    public final ImageView iconImage;

    public final ImageView urlImage;
    private final ConstraintLayout rootLayout;

    public final TextView moneyText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Starts with all bits set, so it is non-zero before the first invalidateAll.
     */
    private long dirtyFlags = -1;

    public HolderCashItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root plus the seven registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, includes, viewsWithIds);
        this.earnButton = (TextView) bindings[7];
        this.cashCard = (CardView) bindings[5];
        this.iconImage = (ImageView) bindings[2];
        this.urlImage = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping; the binding is attached separately by
        // setRootTag.
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        setRootTag(view);
        // Runs once all eight fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen together under the lock, so a concurrent invalidateAll is
            // seen either before or after, never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so there is never a change to handle.
        return false;
    }
}
