/*
 * Binds the daily_reward_dialog_second_seven layout, which the static inflate pair builds through
 * DataBindingUtil. The constructor stores nine id-mapped views plus the root as public final
 * fields: close and header images, content, recycler and action ConstraintLayouts, two guide
 * views, a coin text and an ok text. There is no loading indicator field. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under synchronized(this); it is
 * set to 0x1 at construction and cleared when the rebind runs.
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

public class DailyRewardDialogSecondSevenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * img_close sits at slot 1 through btn_ok at slot 9; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.guide_line, 5);
        sViewsWithIds.put(R.id.guide_line_two, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.btn_ok, 9);
    }

    /**
     * -1L sets every bit; invalidateAll then sets exactly 0x1.
     */
    private long dirtyFlags = -1L;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout content;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout recycler;
    public final TextView coinText;
    public final TextView btnOk;
    public final ImageView ivHeader;
    public final View guideLine;
    public final View guideLineTwo;

    public DailyRewardDialogSecondSevenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: nine ids plus the root. Adding an id at slot 10 means raising this to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[8];
        this.btnOk = (TextView) bindings[9];
        this.content = (ConstraintLayout) bindings[2];
        // Guide views are stored as plain View, so any view class in the layout passes the cast.
        this.guideLine = (View) bindings[5];
        this.guideLineTwo = (View) bindings[6];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the inflation tag first lets setRootTag then attach this binding to the root
        // for DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        this.recycler = (ConstraintLayout) bindings[3];
        this.coinText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the scheduling call never holds this monitor.
        requestRebind();
    }

    /**
     * True until executeBindings() has cleared the flags.
     */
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
        // Read and clear happen in one locked step, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static DailyRewardDialogSecondSevenBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The generic DataBindingUtil.inflate infers this class as its return type; root may be null
     * when attachToRoot is false.
     */
    public static DailyRewardDialogSecondSevenBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                               boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater,
                R.layout.daily_reward_dialog_second_seven, root, attachToRoot,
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
