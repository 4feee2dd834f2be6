/*
 * Binds the holder_loading layout, the largest table in this set, with fifteen ids. They cover a
 * logo and a winner image, a nested ConstraintLayout in loginRootLayout with two guidelines, a
 * facebookButton layout with its icon, a guest TextView, a FrameLayout holding a ProgressBar and a
 * loading text, and a privacyLayout with three TextViews. The constructor has mapBindings fill a
 * sixteen-slot array, with the root in slot 0. It casts each slot into a typed final field,
 * attaches itself to the root and requests a first rebind. No variables are bound, so each rebind
 * only clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class HolderLoadingBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Each id is bound to the slot the constructor reads; the numbering runs 1 to 15 in
     * registration order, with 0 kept for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_logo, 1);
        viewsWithIds.put(R.id.img_lucky_winner, 2);
        viewsWithIds.put(R.id.login_root_view, 3);
        viewsWithIds.put(R.id.guideline1, 4);
        viewsWithIds.put(R.id.guideline2, 5);
        viewsWithIds.put(R.id.btn_facebook, 6);
        viewsWithIds.put(R.id.img_facebook, 7);
        viewsWithIds.put(R.id.btn_guest, 8);
        viewsWithIds.put(R.id.login_progress, 9);
        viewsWithIds.put(R.id.progress, 10);
        viewsWithIds.put(R.id.tv_loading, 11);
        viewsWithIds.put(R.id.layout_privacy, 12);
        viewsWithIds.put(R.id.tv_terms_service, 13);
        viewsWithIds.put(R.id.tv_center, 14);
        viewsWithIds.put(R.id.tv_privacy, 15);
    }

    /**
     * Slot 6, the view with id btn_facebook, which is a ConstraintLayout rather than a button
     * widget; its icon is facebookIcon in slot 7.
     */
    public final ConstraintLayout facebookButton;

    /**
     * Slot 8, the view with id btn_guest, typed as a TextView.
     */
    public final TextView guestButton;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final ImageView facebookIcon;

    public final ImageView winnerImage;

    public final ImageView logoImage;

    public final ConstraintLayout privacyLayout;

    /**
     * Slot 9, the view with id login_progress, a FrameLayout, separate from progressBar in slot
     * 10.
     */
    public final FrameLayout progressFrame;

    /**
     * Slot 3, a ConstraintLayout with id login_root_view, which is not the root; the root is the
     * private rootLayout from slot 0.
     */
    public final ConstraintLayout loginRootLayout;

    public final ProgressBar progressBar;
    private final ConstraintLayout rootLayout;

    public final TextView centerText;

    public final TextView loadingText;

    public final TextView privacyText;

    public final TextView termsText;

    /**
     * All bits set at first; the constructor's invalidateAll brings it down to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderLoadingBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Sixteen slots: the root plus fifteen registered ids; any id mapped to 16 or higher would
        // fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, view, 16, includes, viewsWithIds);
        // The assignments read slots out of id order; each index must still match the table above,
        // or the cast fails or the wrong view is bound.
        this.facebookButton = (ConstraintLayout) bindings[6];
        this.guestButton = (TextView) bindings[8];
        this.firstGuideline = (Guideline) bindings[4];
        this.secondGuideline = (Guideline) bindings[5];
        this.facebookIcon = (ImageView) bindings[7];
        this.winnerImage = (ImageView) bindings[2];
        this.logoImage = (ImageView) bindings[1];
        this.privacyLayout = (ConstraintLayout) bindings[12];
        this.progressFrame = (FrameLayout) bindings[9];
        this.loginRootLayout = (ConstraintLayout) bindings[3];
        this.progressBar = (ProgressBar) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping; the binding is attached by setRootTag below.
        this.rootLayout.setTag(null);
        this.centerText = (TextView) bindings[14];
        this.loadingText = (TextView) bindings[11];
        this.privacyText = (TextView) bindings[15];
        this.termsText = (TextView) bindings[13];
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(view);
        // Runs after all fifteen public fields and the root are assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share one lock, so a concurrent invalidateAll cannot be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HolderLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates holder_loading; the cast holds only while that layout is bound to this class.
        return (HolderLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.holder_loading, root, attachToRoot, bindingComponent);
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
