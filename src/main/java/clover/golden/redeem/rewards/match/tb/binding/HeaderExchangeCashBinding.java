/*
 * Holds typed references to the views of the header_exchange_cash layout, so callers reach them
 * without looking them up by id. The constructor has the base class's mapBindings walk the
 * inflated tree once. That fills a four-slot array whose slot 0 is the root and whose slots 1 to 3
 * come from the id table; the constructor then copies the slots into final fields, attaches itself
 * to the root and marks itself dirty. No variables or observed fields are declared, so the rebind
 * cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears one flag.
 * Instances come from the static inflate overloads.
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

public class HeaderExchangeCashBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; these slot numbers must
     * match the indices the constructor reads.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.recycler, 2);
        viewsWithIds.put(R.id.line, 3);
    }

    /**
     * Filled from slot 3, the view with id line; it is typed only as View.
     */
    public final View divider;
    /**
     * Slot 0, the layout root; private, so callers reach it only through the base class's root
     * accessor.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * All 64 bits set at construction; the constructor's invalidateAll then narrows it to a single
     * flag.
     */
    private long dirtyFlags = -1;

    public HeaderExchangeCashBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Size 4 is the root plus the three ids registered in viewsWithIds; an id mapped to slot 4
        // or higher would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.divider = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag once mapping has read it; the binding is attached to the root
        // separately by setRootTag.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.titleText = (TextView) bindings[1];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(view);
        // Comes after every final field is assigned, so the rebind it requests never runs against
        // unset views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so the lock is not held while the base class
        // schedules the rebind.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HeaderExchangeCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderExchangeCashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while header_exchange_cash is bound to this class; root and
        // attachToRoot behave as in LayoutInflater.inflate.
        return (HeaderExchangeCashBinding)DataBindingUtil.inflate(inflater, R.layout.header_exchange_cash, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables, so no value is ever
        // accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so no change can arrive here and false is
        // always returned.
        return false;
    }
}
