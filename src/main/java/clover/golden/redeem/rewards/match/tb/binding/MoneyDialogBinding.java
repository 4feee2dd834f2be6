/*
 * Collects the views of a money dialog layout into public final fields once, in the constructor: a
 * background image and a close image plus title, coin, money and ok text views. invalidateAll then
 * marks the binding dirty and asks the base class for a rebind. executeBindings takes and zeroes
 * the flags, ending the pending state that hasPendingBindings reports.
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

public class MoneyDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_bg 1, tv_title 2, tv_coin 3, tv_money 4, btn_ok 5, img_close 6; mapBindings keeps slot 0
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }

    /**
     * Starts with every bit set, then invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    public final TextView btnOk;
    public final ImageView imgClose;
    public final ImageView ivBg;
    private final ConstraintLayout rootLayout;
    public final TextView tvCoin;
    public final TextView tvMoney;
    public final TextView tvTitle;

    public MoneyDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is six ids plus the root; keep it one above the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnOk = (TextView) bindings[5];
        this.imgClose = (ImageView) bindings[6];
        this.ivBg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's inflation tag is cleared so setRootTag can attach this binding for
        // DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock pairs with the locked read and reset in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings() resets the flags.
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
        // Read and clear happen together under the lock so a concurrent invalidateAll survives.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
