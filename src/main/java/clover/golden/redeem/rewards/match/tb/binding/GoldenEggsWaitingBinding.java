/*
 * Collects the views of a waiting overlay into fields after one eleven-slot mapping pass. These
 * are the title, the six text views tvHourOne to tvSecTwo, the btnFree layout with tvFreeLeft, and
 * the avi loading indicator. The binding holds no variables and watches no fields. Its dirty flag,
 * guarded by the object's lock, is set by invalidateAll, cleared by executeBindings and reported
 * by hasPendingBindings.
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
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for the waiting overlay with its countdown and video button (golden_eggs_waiting), shown by the slot, wheel and golden-eggs pages.
 */
public class GoldenEggsWaitingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AVLoadingIndicatorView avi;
    public final ConstraintLayout btnFree;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final TextView tvFreeLeft;
    public final TextView tvHourOne;
    public final TextView tvHourTwo;
    public final TextView tvMinOne;
    public final TextView tvMinTwo;
    public final TextView tvSecOne;
    public final TextView tvSecTwo;
    public final TextView tvTitle;

    public GoldenEggsWaitingBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields, so the own invalidate flag is bit 0.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: root at 0 and the ten ids at 1 to 10. This count, the static map and the
        // casts below must change together when the layout gains or loses a view.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.tvHourOne = (TextView) bindings[2];
        this.tvHourTwo = (TextView) bindings[3];
        this.tvMinOne = (TextView) bindings[4];
        this.tvMinTwo = (TextView) bindings[5];
        this.tvSecOne = (TextView) bindings[6];
        this.tvSecTwo = (TextView) bindings[7];
        // btnFree is cast to ConstraintLayout, so click handling attaches to a layout rather than
        // a button widget.
        this.btnFree = (ConstraintLayout) bindings[8];
        this.tvFreeLeft = (TextView) bindings[9];
        // The view declared with id avi must be an AVLoadingIndicatorView, or this cast throws
        // ClassCastException.
        this.avi = (AVLoadingIndicatorView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Nothing is nested, so only the own flag can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public static GoldenEggsWaitingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the three-argument form.
        return inflate(inflater, null, false);
    }

    public static GoldenEggsWaitingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.golden_eggs_waiting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 10 in the same order the constructor reads them.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_hour_one, 2);
        sViewsWithIds.put(R.id.tv_hour_two, 3);
        sViewsWithIds.put(R.id.tv_min_one, 4);
        sViewsWithIds.put(R.id.tv_min_two, 5);
        sViewsWithIds.put(R.id.tv_sec_one, 6);
        sViewsWithIds.put(R.id.tv_sec_two, 7);
        sViewsWithIds.put(R.id.btn_free, 8);
        sViewsWithIds.put(R.id.tv_free_left, 9);
        sViewsWithIds.put(R.id.avi, 10);
    }
}
