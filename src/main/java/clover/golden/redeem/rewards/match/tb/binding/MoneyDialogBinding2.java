/*
 * Holds the views of a money dialog: title, amount, coin and content texts, a close image, an
 * action area, a loading indicator and an OK text. The constructor maps the inflated tree into
 * nine slots, with the root at 0 and ids 1 to 8 from the static block. It casts each field from
 * its slot. No data is bound, so invalidateAll and executeBindings only set and clear one dirty
 * bit.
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

import com.wang.avi.AVLoadingIndicatorView;

public class MoneyDialogBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout action;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView btnOk;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final TextView tvCoin;
    public final TextView tvContent;
    public final TextView tvMoney;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public MoneyDialogBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, the root plus eight ids; slot 8 for btn_ok is the highest.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.action = (ConstraintLayout) bindings[6];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[7];
        this.btnOk = (TextView) bindings[8];
        this.imgClose = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 replaces the initial -1; either value makes hasPendingBindings return
            // true.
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
            // Zeroed under the lock; that reset is the whole pass, since no view is written.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        // Slot 6 is the action ConstraintLayout; the avi indicator and btn_ok follow at 7 and 8.
        sViewsWithIds.put(R.id.action, 6);
        sViewsWithIds.put(R.id.avi, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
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
