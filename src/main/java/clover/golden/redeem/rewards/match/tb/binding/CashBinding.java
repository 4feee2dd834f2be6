/*
 * Gives callers direct references to the views of a cash layout without repeated lookups. The
 * constructor has the library walk the inflated tree once into a seven-slot array. Slot 0 is the
 * root and slots 1 to 6 are the ids registered in the static block; each field is then cast from
 * its slot. With no variables or observed fields, the dirty flag only records whether a bind pass
 * is still owed.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class CashBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View bgImg;
    public final View btnImg;
    public final ImageView cashImg;
    public final TextView cashTxt;
    public final ImageView closeImg;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout txtContainer;
    private long mDirtyFlags = -1L;

    public CashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids below. An id absent from the layout would
        // leave its slot, and so its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bgImg = (View) bindings[2];
        this.btnImg = (View) bindings[6];
        this.cashImg = (ImageView) bindings[4];
        this.cashTxt = (TextView) bindings[5];
        this.closeImg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtContainer = (ConstraintLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit, since the superclass was told there are zero observed
            // fields.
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
            // Read and reset together under the lock, so hasPendingBindings turns false once this
            // pass runs; no view value is assigned here.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.close_img, 1);
        sViewsWithIds.put(R.id.bg_img, 2);
        sViewsWithIds.put(R.id.txt_container, 3);
        sViewsWithIds.put(R.id.cash_img, 4);
        sViewsWithIds.put(R.id.cash_txt, 5);
        sViewsWithIds.put(R.id.btn_img, 6);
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
