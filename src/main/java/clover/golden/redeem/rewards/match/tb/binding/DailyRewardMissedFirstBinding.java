/*
 * Holds typed references to the views of a dialog layout under a ConstraintLayout root: a close
 * image, a content area, a RecyclerView, a layout named recyclerBg, a day text, two guide-line
 * views, a header image, and an action area with an AVLoadingIndicatorView, an OK text and a
 * cancel text. The constructor casts each slot of a 13-slot mapBindings array into its field, and
 * inflate loads daily_reward_dialog_missed_first. There are no variables, so the rebind cycle only
 * sets and clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class DailyRewardMissedFirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 12 in this order; R.id.avi takes slot 10 and fills loadingIndicator.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler_bg, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout actionLayout;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final android.widget.TextView btnOk;
    @NonNull
    public final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    public final android.view.View guideLine;
    @NonNull
    public final android.view.View guideLineTwo;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.constraint.ConstraintLayout recyclerBg;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDay;

    public DailyRewardMissedFirstBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the root slot 0 plus the twelve ids above; a smaller count would leave an index
        // past the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionLayout = (android.support.constraint.ConstraintLayout) bindings[9];
        // Slot 10 must be an AVLoadingIndicatorView from the com.wang.avi library, or this cast
        // throws.
        this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[10];
        this.btnOk = (android.widget.TextView) bindings[11];
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[2];
        this.guideLine = (android.view.View) bindings[6];
        this.guideLineTwo = (android.view.View) bindings[7];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.ivHeader = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on it so the binding
        // can later be found from the view.
        this.rootLayout.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerBg = (android.support.constraint.ConstraintLayout) bindings[3];
        this.tvCancel = (android.widget.TextView) bindings[12];
        this.tvDay = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a full rebind as pending; requestRebind schedules executeBindings,
                // which clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true, keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DailyRewardMissedFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DailyRewardMissedFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return android.databinding.DataBindingUtil.<DailyRewardMissedFirstBinding>inflate(inflater, R.layout.daily_reward_dialog_missed_first, root, attachToRoot, bindingComponent);
    }
}
