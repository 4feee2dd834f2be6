/*
 * Binds the daily_reward_dialog_missed_second layout, which a static inflate pair creates through
 * DataBindingUtil. mapBindings collects twelve id-mapped views plus the root into public final
 * fields. Those fields cover a close image, content, recycler and action ConstraintLayouts, a
 * header image, two guide views, text views, a button text and a loading indicator. After setup,
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings clears the flags,
 * and no variables or observable fields take part.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class DailyRewardDialogMissedSecondBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 12 follow the put order, from img_close at 1 to tv_cancel at 12; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_two, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
    }

    /**
     * All bits are set until invalidateAll replaces them with 0x1. Reads and writes happen only under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout content;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout recycler;
    public final TextView tvTwo;
    public final TextView tvCancel;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView btnOk;
    public final ImageView coinIcon;
    public final ImageView ivHeader;
    public final View guideLine;
    public final View guideLineTwo;

    public DailyRewardDialogMissedSecondBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the twelve mapped ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[9];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[10];
        this.btnOk = (TextView) bindings[11];
        this.content = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[6];
        this.guideLineTwo = (View) bindings[7];
        // Each cast must match the view class declared in the layout for that id, or construction
        // throws ClassCastException.
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root so setRootTag can then register this binding for
        // DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        this.recycler = (ConstraintLayout) bindings[3];
        this.tvCancel = (TextView) bindings[12];
        this.coinIcon = (ImageView) bindings[4];
        this.tvTwo = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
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
        // Read and reset happen in one locked step, so a invalidateAll from another thread cannot land
        // between them and be wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DailyRewardDialogMissedSecondBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component. Pass one explicitly through the other
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DailyRewardDialogMissedSecondBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns a generic binding type, inferred here as this class.
        // With attachToRoot false and a non-null root, the view gets root's layout params but is
        // not added.
        return DataBindingUtil.inflate(inflater,
                R.layout.daily_reward_dialog_missed_second, root, attachToRoot,
                bindingComponent);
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
