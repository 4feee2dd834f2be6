/*
 * Binds a treasure flip layout with three FlipView cards, three placeholder views, four
 * guidelines, a treasure image with a light image and a close image, all inside a ConstraintLayout
 * root. The constructor resolves the thirteen views in one mapBindings pass and copies each slot
 * into a typed field for callers to use directly. The binding holds no variables; mDirtyFlags is
 * set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * object's lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.flip.FlipView;

public class TreasureFlipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FlipView flip1;
    public final FlipView flip2;
    public final FlipView flip3;
    public final Guideline guideTop;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final ImageView imgClose;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final View placeHolderView1;
    public final View placeHolderView2;
    public final View placeHolderView3;
    public final ImageView treasureImg;
    public final ImageView treasureLight;

    static {
        // Thirteen ids fill slots 1 to 13 and the root slot 0, so the array length is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.place_holder_view1, 4);
        // Slot numbers do not follow the names: place_holder_view3 is slot 5 and
        // place_holder_view2 slot 6, and likewise flip3 is 12 and flip2 13.
        sViewsWithIds.put(R.id.place_holder_view3, 5);
        sViewsWithIds.put(R.id.place_holder_view2, 6);
        sViewsWithIds.put(R.id.treasure_img, 7);
        sViewsWithIds.put(R.id.treasure_light, 8);
        sViewsWithIds.put(R.id.img_close, 9);
        sViewsWithIds.put(R.id.guide_top, 10);
        sViewsWithIds.put(R.id.flip1, 11);
        sViewsWithIds.put(R.id.flip3, 12);
        sViewsWithIds.put(R.id.flip2, 13);
    }

    public TreasureFlipBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The static block decides which view lands in which slot, so the indices read below must
        // match it one for one.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.flip1 = (FlipView) bindings[11];
        // flip2 reads slot 13 and flip3 slot 12, matching the swapped order in the static block;
        // placeHolderView2 and placeHolderView3 below are swapped the same way.
        this.flip2 = (FlipView) bindings[13];
        this.flip3 = (FlipView) bindings[12];
        this.guideTop = (Guideline) bindings[10];
        this.guideline1 = (Guideline) bindings[1];
        this.guideline2 = (Guideline) bindings[2];
        this.guideline3 = (Guideline) bindings[3];
        this.imgClose = (ImageView) bindings[9];
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.placeHolderView1 = (View) bindings[4];
        this.placeHolderView2 = (View) bindings[6];
        this.placeHolderView3 = (View) bindings[5];
        this.treasureImg = (ImageView) bindings[7];
        this.treasureLight = (ImageView) bindings[8];
        setRootTag(view);
        // Called after all fields are assigned, so the rebind it schedules runs against a complete
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The answer is taken inside the lock and returned after the lock is released.
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; the rebind requested next ends in executeBindings, which
            // resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never requests a rebind.
        return false;
    }
}
