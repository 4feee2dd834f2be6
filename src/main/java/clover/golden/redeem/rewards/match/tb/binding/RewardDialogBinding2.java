/*
 * Exposes the views of one larger inflated layout as typed fields: nested ConstraintLayouts,
 * images, text views, two guidelines and two separate loading indicators. Twenty ids map to slots
 * 1 to 20. The constructor fills a 21-slot array from the view tree, keeps the root
 * ConstraintLayout from slot 0 and casts every other slot. Several fields are not named after
 * their ids, so field and id have to be matched through the slot number. As in the smaller
 * bindings, one lock-guarded flag is set by invalidateAll and cleared by executeBindings, and no
 * view values are written.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class RewardDialogBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here are the array positions the constructor reads. For example, action
        // is slot 17 and becomes actionLayout, and content is slot 12 and becomes contentLayout.
        sViewsWithIds.put(R.id.common_layout, 1);
        sViewsWithIds.put(R.id.bg_img, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
        sViewsWithIds.put(R.id.center_bg, 5);
        sViewsWithIds.put(R.id.center_img, 6);
        sViewsWithIds.put(R.id.center_img_gray, 7);
        sViewsWithIds.put(R.id.center_txt, 8);
        sViewsWithIds.put(R.id.btn_img, 9);
        sViewsWithIds.put(R.id.btn_txt, 10);
        sViewsWithIds.put(R.id.money_avi, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.tv_coin, 13);
        sViewsWithIds.put(R.id.iv_value, 14);
        sViewsWithIds.put(R.id.tv_value, 15);
        sViewsWithIds.put(R.id.tv_content, 16);
        sViewsWithIds.put(R.id.action, 17);
        sViewsWithIds.put(R.id.avi, 18);
        sViewsWithIds.put(R.id.btn_ok, 19);
        sViewsWithIds.put(R.id.img_close, 20);
    }


    private long mDirtyFlags = -1L;
    public final ConstraintLayout actionLayout;
    public final AVLoadingIndicatorView avi;
    public final ImageView bgImg;
    public final ImageView btnImg;
    public final TextView btnOk;
    public final TextView btnTxt;
    public final View centerBg;
    public final ImageView centerImg;
    public final ImageView centerImgGray;
    public final TextView centerTxt;
    public final ConstraintLayout commonLayout;
    public final ConstraintLayout contentLayout;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final ImageView imgClose;
    public final ImageView ivValue;
    private final ConstraintLayout rootLayout;
    public final AVLoadingIndicatorView moneyAvi;
    public final TextView tvCoin;
    public final TextView tvContent;
    public final AppCompatTextView tvValue;

    public RewardDialogBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Twenty-one slots: the root in slot 0 plus twenty mapped ids, so the highest index read
        // is 20 (img_close).
        Object[] objects = mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds);
        // Field names differ from some ids: the action id is exposed as actionLayout and the
        // content id as contentLayout.
        this.actionLayout = (ConstraintLayout) objects[17];
        this.avi = (AVLoadingIndicatorView) objects[18];
        this.bgImg = (ImageView) objects[2];
        this.btnImg = (ImageView) objects[9];
        this.btnOk = (TextView) objects[19];
        this.btnTxt = (TextView) objects[10];
        this.centerBg = (View) objects[5];
        this.centerImg = (ImageView) objects[6];
        this.centerImgGray = (ImageView) objects[7];
        this.centerTxt = (TextView) objects[8];
        this.commonLayout = (ConstraintLayout) objects[1];
        this.contentLayout = (ConstraintLayout) objects[12];
        this.guideline2 = (Guideline) objects[3];
        this.guideline3 = (Guideline) objects[4];
        this.imgClose = (ImageView) objects[20];
        this.ivValue = (ImageView) objects[14];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's own tag to null, and setRootTag later attaches this binding to it.
        this.rootLayout.setTag(null);
        // moneyAvi (slot 11, money_avi) and avi (slot 18) are two separate indicator views.
        this.moneyAvi = (AVLoadingIndicatorView)  objects[11];
        this.tvCoin = (TextView) objects[13];
        this.tvContent = (TextView) objects[16];
        // tv_value is cast to AppCompatTextView, so the layout must supply that type or a subclass
        // of it.
        this.tvValue = (AppCompatTextView)  objects[15];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty value 1 and requests the rebind once the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial value of all bits set, counts as pending.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing is the only effect of a pass, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
            return;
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
