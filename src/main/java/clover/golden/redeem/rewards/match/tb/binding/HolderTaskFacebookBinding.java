/*
 * Binds a task row with title, time and money TextViews, an icon ImageView, and two TextViews used
 * as buttons, facebookButton and earnButton, under a ConstraintLayout root. mapBindings fills a
 * seven-slot array, with the root in slot 0 and six ids in 1 to 6. The constructor then assigns
 * the typed fields, attaches itself to the root and requests a first rebind. It is created from an
 * already-inflated view, and with nothing bound each rebind only clears dirtyFlags.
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

public class HolderTaskFacebookBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow registration order: tv_title 1, img_icon 2, tv_time 3, tv_money 4, btn_facebook
     * 5, btn_earn 6.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.img_icon, 2);
        viewsWithIds.put(R.id.tv_time, 3);
        viewsWithIds.put(R.id.tv_money, 4);
        viewsWithIds.put(R.id.btn_facebook, 5);
        viewsWithIds.put(R.id.btn_earn, 6);
    }

    /**
     * Slot 6, the last registered id, typed as a TextView.
     */
    public final TextView earnButton;

    public final TextView facebookButton;

    public final ImageView iconImage;
    private final ConstraintLayout rootLayout;

    public final TextView moneyText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * All bits set until invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderTaskFacebookBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.earnButton = (TextView) bindings[6];
        this.facebookButton = (TextView) bindings[5];
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag stores the binding.
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        // Lets the binding be found later from its root view.
        setRootTag(view);
        // Comes after every field is set.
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
            // Non-zero means a rebind is still pending.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock, so a concurrent invalidateAll cannot be dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so false is always returned.
        return false;
    }
}
