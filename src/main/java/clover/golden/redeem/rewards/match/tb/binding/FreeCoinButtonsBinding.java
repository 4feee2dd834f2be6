/*
 * Holds typed references to the views of one inflated layout, so callers reach them without
 * looking each one up by id. A static table maps thirteen view ids to slots 1 to 13. The
 * constructor has the data binding library walk the view tree into a 14-slot array, with the root
 * ConstraintLayout in slot 0, and casts each slot to its field. invalidateAll, hasPendingBindings
 * and executeBindings share one long guarded by the instance lock: the first sets it, the second
 * tests it and the third clears it, and no view values are written in between.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class FreeCoinButtonsBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are declared, so mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and the constructor
     * reads the same numbers: heart_img goes to slot 2 and is read back as objects[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.heart_img, 2);
        sViewsWithIds.put(R.id.free_btn, 3);
        sViewsWithIds.put(R.id.avi, 4);
        sViewsWithIds.put(R.id.coin_btn, 5);
        sViewsWithIds.put(R.id.free_video, 6);
        sViewsWithIds.put(R.id.free_img, 7);
        sViewsWithIds.put(R.id.free_heart_txt, 8);
        sViewsWithIds.put(R.id.coin_video, 9);
        sViewsWithIds.put(R.id.coin_img, 10);
        sViewsWithIds.put(R.id.coin_heart_txt, 11);
        sViewsWithIds.put(R.id.img_close, 12);
        sViewsWithIds.put(R.id.guide_top, 13);
    }

    /**
     * Any nonzero value means a rebind is pending. It starts with every bit set, and the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public final AVLoadingIndicatorView avi;
    public final ImageView coinBtn;
    public final TextView coinHeartTxt;
    public final ImageView coinImg;
    public final ImageView coinVideo;
    public final ImageView freeBtn;
    public final TextView freeHeartTxt;
    public final ImageView freeImg;
    public final ImageView freeVideo;
    public final Guideline guideTop;
    public final Guideline guideline1;
    public final ImageView heartImg;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;

    public FreeCoinButtonsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count 14 is the root slot plus the 13 mapped ids, so it must cover the highest index
        // read below, 13 (guide_top).
        Object[] objects = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.avi = (AVLoadingIndicatorView) objects[4];
        this.coinBtn = (ImageView) objects[5];
        this.coinHeartTxt = (TextView) objects[11];
        this.coinImg = (ImageView) objects[10];
        this.coinVideo = (ImageView) objects[9];
        this.freeBtn = (ImageView) objects[3];
        this.freeHeartTxt = (TextView) objects[8];
        this.freeImg = (ImageView) objects[7];
        this.freeVideo = (ImageView) objects[6];
        this.guideTop = (Guideline) objects[13];
        this.guideline1 = (Guideline) objects[1];
        this.heartImg = (ImageView) objects[2];
        this.imgClose = (ImageView) objects[12];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root view's own tag to null, and setRootTag then attaches this binding to the
        // view so it can be found from the root later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks everything dirty. requestRebind runs only after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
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
