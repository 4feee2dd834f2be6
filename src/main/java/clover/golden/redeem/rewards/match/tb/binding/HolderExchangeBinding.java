/*
 * Holds typed references to a ConstraintLayout-rooted layout with a top ImageView, money and
 * content TextViews, a cash TextView used as a button, and a RecyclerView. mapBindings fills a
 * six-slot array, with the root in slot 0 and the five ids in 1 to 5. The constructor copies those
 * slots into final fields, attaches the binding to the root view and requests a first rebind. It
 * is built from an already-inflated view, and rebinds only clear dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class HolderExchangeBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow registration order: img_top 1, tv_money 2, tv_content 3, btn_cash 4, recycler
     * 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.img_top, 1);
        viewsWithIds.put(R.id.tv_money, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.btn_cash, 4);
        viewsWithIds.put(R.id.recycler, 5);
    }

    /**
     * Slot 4, the view with id btn_cash, typed as a TextView.
     */
    public final TextView cashButton;

    public final ImageView topImage;

    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView contentText;

    public final TextView moneyText;

    /**
     * All bits set at first; the constructor's invalidateAll reduces it to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderExchangeBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root plus five ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.cashButton = (TextView) bindings[4];
        this.topImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.contentText = (TextView) bindings[3];
        this.moneyText = (TextView) bindings[2];
        // Attaches this binding to the root so it can be found from that view.
        setRootTag(view);
        // Placed after every field assignment.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requested outside the lock.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still due.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock, so no concurrent invalidation slips between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared, so false is always returned.
        return false;
    }
}
