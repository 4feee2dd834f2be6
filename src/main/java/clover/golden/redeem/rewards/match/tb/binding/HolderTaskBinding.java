/*
 * Binds a task row laid out in a ConstraintLayout: title, time and money TextViews, an icon
 * ImageView and an earn TextView. mapBindings fills a six-slot array, with the root in slot 0 and
 * five ids in 1 to 5. The constructor then copies the slots into typed final fields, attaches
 * itself to the root view and requests a first rebind. It is constructed from an already-inflated
 * view. Nothing is bound, so each rebind only clears dirtyFlags.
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

public class HolderTaskBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow registration order: tv_title 1, img_icon 2, tv_time 3, tv_money 4, btn_earn 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.img_icon, 2);
        viewsWithIds.put(R.id.tv_time, 3);
        viewsWithIds.put(R.id.tv_money, 4);
        viewsWithIds.put(R.id.btn_earn, 5);
    }

    /**
     * Slot 5, the view with id btn_earn, typed as a TextView.
     */
    public final TextView earnButton;

    public final ImageView iconImage;

    private final ConstraintLayout rootLayout;

    public final TextView moneyText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Non-zero from construction, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long dirtyFlags = -1;

    public HolderTaskBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root plus the five registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.earnButton = (TextView) bindings[5];
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping.
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        // Stores the binding on the root view for later lookup.
        setRootTag(view);
        // Last step, so the rebind it requests comes after every field is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still owed.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Both steps run under one lock, so a concurrent invalidateAll is never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so this always returns false.
        return false;
    }
}
