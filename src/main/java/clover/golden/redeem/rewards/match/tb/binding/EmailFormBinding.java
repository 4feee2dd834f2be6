/*
 * Gives typed access to the views of an email form: two email inputs, each with an icon and a
 * clear button, plus an included coin title layout. The constructor asks mapBindings for a 21-slot
 * view array, casts each slot to its field, registers the title as a child binding and marks
 * everything dirty. invalidateAll leads through requestRebind to executeBindings, which clears
 * this object's marks and then runs the title's bindings. hasPendingBindings checks the same two
 * sources in the same order, and the variable and field hooks accept nothing.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class EmailFormBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that slot 1 holds an included layout placed inside the root (slot 0). The
     * static block below fills it in.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 2 to 20.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView btnSubmit;
    public final ConstraintLayout clEdit1;
    public final ConstraintLayout clEdit2;
    public final ConstraintLayout clParent;
    /**
     * Pending-rebind marks, read and written only inside synchronized(this). Any nonzero value
     * counts as pending.
     */
    private long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText etEmail1;
    public final AppCompatEditText etEmail2;
    public final ImageView imgClear1;
    public final ImageView imgClear2;
    public final ImageView imgIcon1;
    public final ImageView imgIcon2;
    public final LinearLayout llBottom;
    /**
     * Binding of the included title layout, taken from slot 1 rather than looked up by view id.
     */
    public final ProfileRewardsBinding moneyTitle;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvError;
    public final TextView tvInput;
    public final TextView tvMoney;
    public final TextView tvTitle;

    public EmailFormBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one local field slot. The marks start at -1 so the binding already counts as
        // pending before invalidateAll runs.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The size 21 must cover the highest slot cast below, which is 20. For example, the static
        // block maps R.id.et_email_1 to 8, so bindings[8] becomes etEmail1.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnSubmit = (TextView) bindings[15];
        this.clEdit1 = (ConstraintLayout) bindings[6];
        this.clEdit2 = (ConstraintLayout) bindings[10];
        this.clParent = (ConstraintLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that mapping relied on. setRootTag below then ties this binding to
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        this.etEmail1 = (AppCompatEditText) bindings[8];
        this.etEmail2 = (AppCompatEditText) bindings[12];
        this.imgClear1 = (ImageView) bindings[9];
        this.imgClear2 = (ImageView) bindings[13];
        this.imgIcon1 = (ImageView) bindings[7];
        this.imgIcon2 = (ImageView) bindings[11];
        this.llBottom = (LinearLayout) bindings[16];
        this.moneyTitle = (ProfileRewardsBinding) bindings[1];
        // Registers the title as a child so rebind and lifecycle calls reach it.
        setContainedBinding(this.moneyTitle);
        this.tvOne = (TextView) bindings[17];
        this.tvTwo = (TextView) bindings[18];
        this.tvThree = (TextView) bindings[19];
        this.tvFour = (TextView) bindings[20];
        this.tvError = (TextView) bindings[14];
        this.tvInput = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty and also invalidates the title before requesting the
            // rebind, so both refresh in the same pass.
            this.mDirtyFlags = 2;
        }
        this.moneyTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own marks are zero at this point, so the answer depends only on the title binding.
        if (!this.moneyTitle.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the marks inside the lock, so a mark set after this point schedules another
            // pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Runs the title's pending bindings after this object's marks are cleared.
        executeBindingsOn(this.moneyTitle);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_money_coin_title"}, new int[]{1}, new int[]{R.layout.layout_money_coin_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_input, 5);
        sViewsWithIds.put(R.id.cl_edit_1, 6);
        sViewsWithIds.put(R.id.img_icon_1, 7);
        sViewsWithIds.put(R.id.et_email_1, 8);
        sViewsWithIds.put(R.id.img_clear_1, 9);
        sViewsWithIds.put(R.id.cl_edit_2, 10);
        sViewsWithIds.put(R.id.img_icon_2, 11);
        sViewsWithIds.put(R.id.et_email_2, 12);
        sViewsWithIds.put(R.id.img_clear_2, 13);
        sViewsWithIds.put(R.id.tv_error, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.tv_1, 17);
        sViewsWithIds.put(R.id.tv_2, 18);
        sViewsWithIds.put(R.id.tv_3, 19);
        sViewsWithIds.put(R.id.tv_4, 20);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never requests a rebind.
        return false;
    }
}
