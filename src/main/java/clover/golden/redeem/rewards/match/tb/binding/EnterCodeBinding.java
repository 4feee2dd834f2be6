/*
 * Caches the views of a code-entry screen, such as its edit field, submit text and loading
 * indicator, as public fields. The constructor asks the library to map the inflated tree into
 * seven slots, with the root at 0 and the ids in the static block at 1 to 6, and casts each field
 * from its slot. The order of the assignments does not matter; only the slot numbers do. No layout
 * variables exist, so a bind pass only clears the dirty flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class EnterCodeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout btnFacebook;
    public final AppCompatEditText enterCodeEdit;
    public final AVLoadingIndicatorView loadingIndicator;
    private final ConstraintLayout rootLayout;
    public final TextView tvState;
    public final AppCompatTextView tvSubmit;
    public final View viewTitlePlace;
    /**
     * -1 sets every bit, so the binding reads as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;

    public EnterCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[6];
        this.btnFacebook = (FrameLayout) bindings[2];
        this.enterCodeEdit = (AppCompatEditText) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvState = (TextView) bindings[3];
        this.tvSubmit = (AppCompatTextView) bindings[5];
        this.viewTitlePlace = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and schedules a bind pass; after that pass runs, hasPendingBindings
     * returns false.
     */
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
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.view_title_place, 1);
        sViewsWithIds.put(R.id.btn_facebook, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        // et_enter_code fills slot 4, which the constructor casts to AppCompatEditText for
        // enterCodeEdit; a view of an unrelated type under that id would fail the cast with
        // ClassCastException.
        sViewsWithIds.put(R.id.et_enter_code, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
        sViewsWithIds.put(R.id.avi, 6);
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
