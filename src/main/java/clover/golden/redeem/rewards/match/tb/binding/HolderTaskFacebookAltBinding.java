/*
 * Binds a task row that has both a facebookButton and an earnButton TextView, along with title,
 * time and money texts and an icon, inside a ConstraintLayout root. Its id table, slot numbers and
 * field types match HolderTaskFacebookBinding one for one. mapBindings fills a seven-slot array,
 * and the constructor copies the slots into typed fields, attaches itself to the root and requests
 * a first rebind. It is built from an already-inflated view, and rebinds only clear dirtyFlags.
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

public class HolderTaskFacebookAltBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * btn_facebook is registered before btn_earn, so it takes slot 5 and earnButton takes slot 6.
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

    public final TextView earnButton;

    /**
     * Slot 5, the view with id btn_facebook, typed as a TextView.
     */
    public final TextView facebookButton;

    public final ImageView iconImage;

    private final ConstraintLayout rootLayout;

    public final TextView moneyText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Non-zero at construction, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public HolderTaskFacebookAltBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root plus six ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.earnButton = (TextView) bindings[6];
        this.facebookButton = (TextView) bindings[5];
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag once mapping has read it.
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        // Attaches this binding to the root view.
        setRootTag(view);
        // Runs after all fields are assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single flag, reset under the same lock as executeBindings() and hasPendingBindings().
            dirtyFlags = 0x1L;
        }
        // Scheduled outside the lock.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset together, so an invalidation racing with this is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to report.
        return false;
    }
}
