/*
 * Binds the cash edit form layout to typed view references. The constructor walks the inflated
 * tree once with mapBindings, using the static id-to-index table, and casts each slot to a public
 * final field such as etEmail1 or btnSubmit. The layout declares no variables, so setVariable and
 * onFieldChange return false and executeBindings only clears dirtyFlags. The constructor's closing
 * invalidateAll call schedules that first pass. After it, hasPendingBindings reads false until
 * invalidateAll runs again.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class CashEditBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags. It is passed to mapBindings as the includes
     * argument.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final TextView btnSubmit;
    public final ConstraintLayout clEdit1;
    public final ConstraintLayout clEdit2;
    public final AppCompatEditText etEmail1;
    public final AppCompatEditText etEmail2;
    public final ImageView imgClear1;
    public final ImageView imgClear2;
    public final ImageView imgIcon1;
    public final ImageView imgIcon2;
    private final ConstraintLayout rootLayout;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tvError;
    public final TextView tvInput;
    public final TextView tvMoney;
    public final TextView tvTitle;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending changes even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public CashEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 17 slots: index 0 for the root and 1 to 16 from viewIdMap. For example,
        // R.id.btn_submit maps to 13, so that view lands in bindings[13] and is cast to TextView
        // for btnSubmit. A cast throws ClassCastException if a view's type in the layout stops
        // matching its field.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap);
        this.btnSubmit = (TextView) bindings[13];
        this.clEdit1 = (ConstraintLayout) bindings[4];
        this.clEdit2 = (ConstraintLayout) bindings[8];
        this.etEmail1 = (AppCompatEditText) bindings[6];
        this.etEmail2 = (AppCompatEditText) bindings[10];
        this.imgClear1 = (ImageView) bindings[7];
        this.imgClear2 = (ImageView) bindings[11];
        this.imgIcon1 = (ImageView) bindings[5];
        this.imgIcon2 = (ImageView) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done, so the tag reads null afterwards.
        this.rootLayout.setTag(null);
        this.tv1 = (TextView) bindings[14];
        this.tv2 = (TextView) bindings[15];
        this.tv3 = (TextView) bindings[16];
        this.tvError = (TextView) bindings[12];
        this.tvInput = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(root)
        // finds it again.
        setRootTag(root);
        // Must come after every field is assigned, because the rebind it requests leads to
        // executeBindings.
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_money, 2);
        viewIdMap.put(R.id.tv_input, 3);
        viewIdMap.put(R.id.cl_edit_1, 4);
        viewIdMap.put(R.id.img_icon_1, 5);
        viewIdMap.put(R.id.et_email_1, 6);
        viewIdMap.put(R.id.img_clear_1, 7);
        viewIdMap.put(R.id.cl_edit_2, 8);
        viewIdMap.put(R.id.img_icon_2, 9);
        viewIdMap.put(R.id.et_email_2, 10);
        viewIdMap.put(R.id.img_clear_2, 11);
        viewIdMap.put(R.id.tv_error, 12);
        viewIdMap.put(R.id.btn_submit, 13);
        viewIdMap.put(R.id.tv_1, 14);
        viewIdMap.put(R.id.tv_2, 15);
        viewIdMap.put(R.id.tv_3, 16);
    }

    /**
     * Collapses the flags to a single pending bit and asks the base class to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        // Written under the instance lock, the same lock that hasPendingBindings() and executeBindings() take.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending. Only executeBindings() resets it to zero.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under one lock means a concurrent invalidateAll either lands
            // before this pass or stays pending for the next one. No view is written because the
            // layout binds no expressions.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns false for every id, which tells the caller that the layout has no variable with that
     * id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor registers zero local fields, so no observable change can reach this method
     * and trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
