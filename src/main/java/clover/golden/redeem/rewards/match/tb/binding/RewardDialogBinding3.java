/*
 * Holds typed references to the views of a reward dialog: a background, a normal and a gray coin
 * image, coin and description texts, an action area with a loading indicator and OK button, and a
 * close button. The constructor resolves each view once through mapBindings and marks the binding
 * dirty. There are no variables, so the dirty-flag methods only record whether a rebind is pending
 * and executeBindings changes no view.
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

public class RewardDialogBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsById = new SparseIntArray();
    public final ConstraintLayout actionLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView okButton;
    public final ImageView closeButton;
    public final ImageView backgroundImage;
    public final ImageView coinImage;
    public final ImageView grayCoinImage;
    private final ConstraintLayout rootLayout;
    public final TextView rewardDescText;
    public final TextView coinText;
    private long dirtyFlags = -1;

    public RewardDialogBinding3(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, then the static table's ids at 1 to 9; for example tv_coin at
        // 4 becomes coinText and reward_desc at 5 becomes rewardDescText.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsById);
        this.actionLayout = (ConstraintLayout) bindings[6];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[7];
        this.okButton = (TextView) bindings[8];
        this.closeButton = (ImageView) bindings[9];
        this.backgroundImage = (ImageView) bindings[1];
        this.coinImage = (ImageView) bindings[2];
        this.grayCoinImage = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardDescText = (TextView) bindings[5];
        this.coinText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewsById.put(R.id.iv_bg, 1);
        viewsById.put(R.id.iv_coin, 2);
        viewsById.put(R.id.iv_coin_gray, 3);
        viewsById.put(R.id.tv_coin, 4);
        viewsById.put(R.id.reward_desc, 5);
        viewsById.put(R.id.action, 6);
        viewsById.put(R.id.avi, 7);
        viewsById.put(R.id.btn_ok, 8);
        viewsById.put(R.id.img_close, 9);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is enough because no separate variables need
            // their own bits.
            dirtyFlags = 1;
        }
        requestRebind();
    }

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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock ends the pending state that hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
