/*
 * Binds the header_exchange_rewards layout to typed fields: a title TextView, a RecyclerView and a
 * divider View. It uses the same three view ids and slots as HeaderExchangeCashBinding, and the
 * two classes differ only in the layout resource that their inflate methods load. Construction
 * maps the tree once into a four-slot array, copies the slots into final fields, attaches the
 * binding to the root and requests a first rebind. With no variables or observed fields, each
 * rebind only reads and clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class HeaderExchangeRewardsBinding extends ViewDataBinding {

    /**
     * No included layouts, so there are no nested bindings to map or to check in
     * hasPendingBindings.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Id-to-slot table that mapBindings reads; slot 0 is left for the root, which is why numbering
     * starts at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.recycler, 2);
        viewsWithIds.put(R.id.line, 3);
    }

    /**
     * Slot 3, the view with id line, typed as plain View.
     */
    public final View divider;
    /**
     * Root of the layout, taken from slot 0 and kept private.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Starts non-zero, so hasPendingBindings() reports a pending rebind from the first moment.
     */
    private long dirtyFlags = -1;

    public HeaderExchangeRewardsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root plus tv_title, recycler and line.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.divider = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping; the binding itself is stored by setRootTag
        // just below.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.titleText = (TextView) bindings[1];
        // Lets the binding be looked up later from its root view.
        setRootTag(view);
        // Placed last so all final fields are assigned before a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; the flags are reset under the same lock that executeBindings() and hasPendingBindings() take.
            dirtyFlags = 0x1L;
        }
        // Runs outside the lock, so scheduling never happens while dirtyFlags is held.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        // A value of 0x1 set by invalidateAll, or the initial -1, both count as pending; only
        // executeBindings brings it back to 0.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one synchronized step, so an invalidateAll that races
            // with this cannot be lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HeaderExchangeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderExchangeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts the result of inflating header_exchange_rewards; the cast relies on that layout
        // being bound to this class.
        return (HeaderExchangeRewardsBinding)DataBindingUtil.inflate(inflater, R.layout.header_exchange_rewards, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared in the constructor, so this always reports no change.
        return false;
    }
}
