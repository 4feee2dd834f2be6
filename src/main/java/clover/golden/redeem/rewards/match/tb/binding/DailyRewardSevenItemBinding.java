/*
 * Binds the title, frame and coin image of the seventh-day item in a check-in row to public fields
 * after a single four-slot mapping pass. It carries no variables or observed fields. A dirty flag
 * guarded by the object's lock is its only state, so executeBindings merely resets it.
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

/**
 * Binding for the seventh day of the check-in (daily_reward_seven_item).
 */
public class DailyRewardSevenItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivCoin;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final TextView tvTitle;
    public final View viewFrame;

    public DailyRewardSevenItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root at 0 and the three ids from the static block at 1 to 3. The count,
        // the static map and the casts below must agree.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.viewFrame = (View) bindings[2];
        this.ivCoin = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root has no id entry, so it is taken from slot 0 and its tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // No children, so nothing besides the own flag can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static DailyRewardSevenItemBinding inflate(LayoutInflater inflater) {
        // Inflates detached with a null parent, via the three-argument form and the default
        // component.
        return inflate(inflater, null, false);
    }

    public static DailyRewardSevenItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.daily_reward_seven_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_frame, 2);
        sViewsWithIds.put(R.id.iv_coin, 3);
    }
}
