/*
 * Binds the daily_reward_dialog_second layout, which the static inflate pair creates via
 * DataBindingUtil. It holds eleven id-mapped views plus the root as fields filled once in the
 * constructor. The views include close and header images, content, recycler and action
 * ConstraintLayouts, two guide views, coin and count text views, an ok text and a loading
 * indicator. Its only changing state is the dirty-flag word, shared by invalidateAll,
 * hasPendingBindings and executeBindings under synchronized(this).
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

public class DailyRewardDialogSecondBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * img_close fills slot 1 and btn_ok slot 11, with tv_count at 5 and slot 0 held for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
    }

    /**
     * Starts with every bit set. invalidateAll narrows it to 0x1, and executeBindings() clears it to 0.
     */
    private long dirtyFlags = -1L;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout content;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout recycler;
    public final TextView coinText;
    public final TextView countText;
    public final TextView btnOk;
    public final ImageView ivHeader;
    public final View guideLine;
    public final View guideLineTwo;
    public final AVLoadingIndicatorView loadingIndicator;

    public DailyRewardDialogSecondBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is the eleven ids above plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[9];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[10];
        this.btnOk = (TextView) bindings[11];
        this.content = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[6];
        this.guideLineTwo = (View) bindings[7];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's inflation tag is cleared before setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        this.recycler = (ConstraintLayout) bindings[3];
        this.coinText = (TextView) bindings[4];
        this.countText = (TextView) bindings[5];
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules the first executeBindings, so hasPendingBindings is
        // true right after construction.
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
        // The locked read pairs with the locked writes, so a flag set on another thread is seen
        // here.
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
        // The swap is done under the lock so a concurrent invalidateAll is never erased between the
        // read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static DailyRewardDialogSecondBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot) {
        // Falls back to DataBindingUtil.getDefaultComponent() for the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false and a parent root, the view gets the parent's layout params without
     * being added. Root may be null when attachToRoot is false.
     */
    public static DailyRewardDialogSecondBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater,
                R.layout.daily_reward_dialog_second, root, attachToRoot,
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
