/*
 * Maps a layout holding a card, a content frame and an SVGA animation view into public final
 * fields once, at construction, and afterwards tracks only whether a rebind is pending. The
 * constructor collects the views through mapBindings, tags the root with this binding and calls
 * invalidateAll. The base class later runs executeBindings, which zeroes the flag that
 * hasPendingBindings reads. No variables or observable fields are bound.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

import com.opensource.svgaplayer.SVGAImageView;

public class AdCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings. Slot 0 is the root, so content fills slot 1, ad_parent
     * slot 2 and iv_anim slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.ad_parent, 2);
        sViewsWithIds.put(R.id.iv_anim, 3);
    }

    /**
     * Read and written only under synchronized(this). -1L sets every bit until the constructor's
     * invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;
    public final CardView adCard;
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final SVGAImageView ivAnim;

    public AdCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the highest slot, 3, plus one for the root; a new id at slot 4 needs this count
        // raised too.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adCard = (CardView) bindings[2];
        this.contentFrame = (FrameLayout) bindings[1];
        this.ivAnim = (SVGAImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock so a concurrent invalidateAll survives.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
