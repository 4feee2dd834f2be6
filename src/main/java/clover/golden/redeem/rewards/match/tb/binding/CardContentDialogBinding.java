/*
 * Holds the views of a dialog layout with a card, a top image, two text views and a close image,
 * looked up once when the binding is built. The constructor fills the fields from mapBindings and
 * calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings later
 * takes and zeroes the flags, after which hasPendingBindings returns false. No expressions,
 * variables or observable fields are bound.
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

public class CardContentDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings result: content 1, iv_top 2, tv_content 3,
     * tv_continue 4, img_close 5, with 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }

    /**
     * Starts with all bits set, then invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    public final CardView contentCard;
    public final ImageView imgClose;
    public final ImageView ivTop;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public final TextView tvContinue;

    public CardContentDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the five ids above plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentCard = (CardView) bindings[1];
        this.imgClose = (ImageView) bindings[5];
        this.ivTop = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carries from layout inflation before setRootTag stores
        // this binding on the view, so DataBindingUtil.getBinding(root) can return it.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContinue = (TextView) bindings[4];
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
            // Swapped under the lock so a concurrent invalidateAll is not lost.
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
