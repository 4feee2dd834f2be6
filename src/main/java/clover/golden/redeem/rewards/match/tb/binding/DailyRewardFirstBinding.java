/*
 * Holds typed references to the views of a dialog layout under a ConstraintLayout root: a close
 * image, a content area, a RecyclerView, two guide-line views, a header image, and an action area
 * with an OK text. The constructor casts the slots of a 9-slot mapBindings array into these
 * fields, and the static inflate overloads load daily_reward_dialog_first and hand back the
 * binding. With no variables, setVariable, onFieldChange and executeBindings change nothing but
 * the dirty flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class DailyRewardFirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.action maps to slot 7 and fills actionLayout; R.id.btn_ok maps to slot 8 and fills
        // btnOk.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.guide_line, 4);
        sViewsWithIds.put(R.id.guide_line_two, 5);
        sViewsWithIds.put(R.id.iv_header, 6);
        sViewsWithIds.put(R.id.action, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout actionLayout;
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

    public DailyRewardFirstBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionLayout = (android.support.constraint.ConstraintLayout) bindings[7];
        this.btnOk = (android.widget.TextView) bindings[8];
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[2];
        this.guideLine = (android.view.View) bindings[4];
        this.guideLineTwo = (android.view.View) bindings[5];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.ivHeader = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast trusts the layout: a view of another type at that id throws ClassCastException
        // here.
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Schedules the first rebind as the last constructor step, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set, though no value is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset share the lock used by invalidateAll and hasPendingBindings.
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DailyRewardFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DailyRewardFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for daily_reward_dialog_first; root and attachToRoot behave as in
        // LayoutInflater.
        return android.databinding.DataBindingUtil.<DailyRewardFirstBinding>inflate(inflater, R.layout.daily_reward_dialog_first, root, attachToRoot, bindingComponent);
    }
}
