/*
 * Gives typed access to a CardView-rooted layout that holds a WrapContentHeightViewPager and a
 * LinearLayout named dotContainer. The constructor fills a three-slot array through mapBindings:
 * slot 0 is the root and slots 1 and 2 come from the id table. It then attaches itself to the root
 * and flags a first rebind. An instance is built by passing an already-inflated view to the
 * constructor. Rebinds only clear dirtyFlags, since nothing is bound.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.widget.WrapContentHeightViewPager;

public class HolderBannerBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slot numbers here are the indices the constructor reads below; view_pager goes to 1 and
     * dot_container to 2.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.dot_container, 2);
    }

    public final LinearLayout dotContainer;

    /**
     * The root, which is a CardView here rather than a ConstraintLayout; a root of any other type
     * fails the cast in the constructor.
     */
    private final CardView cardView;

    public final WrapContentHeightViewPager viewPager;

    /**
     * Starts with all bits set; the invalidateAll at the end of the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderBannerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root plus the two registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.dotContainer = (LinearLayout) bindings[2];
        this.cardView = (CardView) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag attaches the binding
        // itself.
        this.cardView.setTag(null);
        this.viewPager = (WrapContentHeightViewPager) bindings[1];
        setRootTag(view);
        // Last step, so every final field is set before a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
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
            // Read and reset happen under one lock, so an invalidation between them cannot be
            // dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so this always returns false.
        return false;
    }
}
