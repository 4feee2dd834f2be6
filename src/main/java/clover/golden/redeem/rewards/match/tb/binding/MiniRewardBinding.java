/*
 * Gives typed fields for the views of one inflated layout, including a nested ConstraintLayout and
 * two text views. Nine ids map to slots 1 to 9. The constructor fills a 10-slot array from the
 * view tree, takes the root from slot 0 and casts the other slots to their fields. One
 * lock-guarded flag is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, and no view values are written during a pass.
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

public class MiniRewardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the constructor's indexes. For example, reward_container is slot 4
     * and is cast to ConstraintLayout from objects[4], and a view of another type there throws
     * ClassCastException at that cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.mini_logo, 2);
        sViewsWithIds.put(R.id.mini_txt, 3);
        sViewsWithIds.put(R.id.reward_container, 4);
        sViewsWithIds.put(R.id.reward_money, 5);
        sViewsWithIds.put(R.id.reward_coin, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
        sViewsWithIds.put(R.id.img_close, 8);
        sViewsWithIds.put(R.id.guide_top, 9);
    }

    private long mDirtyFlags = -1L;
    public final ImageView bgImg;
    public final ImageView btnImg;
    public final Guideline guideTop;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ImageView miniLogo;
    public final TextView miniTxt;
    public final TextView rewardCoin;
    public final ConstraintLayout rewardContainer;
    public final TextView rewardMoney;

    public MiniRewardBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Ten slots, the root plus nine mapped ids, so the highest index read below is 9.
        Object[] objects = mapBindings(bindingComponent, view, 10,
                sIncludes, sViewsWithIds);
        this.bgImg = (ImageView) objects[1];
        this.btnImg = (ImageView) objects[7];
        this.guideTop = (Guideline) objects[9];
        this.imgClose = (ImageView) objects[8];
        this.rootLayout = (ConstraintLayout) objects[0];
        // The root's tag is reset to null before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.miniLogo = (ImageView) objects[2];
        this.miniTxt = (TextView) objects[3];
        this.rewardCoin = (TextView) objects[6];
        this.rewardContainer = (ConstraintLayout) objects[4];
        this.rewardMoney = (TextView) objects[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty value 1 under the lock, and requestRebind follows once the
            // lock is released.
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
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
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
