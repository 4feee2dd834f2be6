/*
 * Holds typed references to the views of a coin reward dialog: a background image, coin text, an
 * action area with a loading indicator and OK button, and a close button. The constructor resolves
 * every view once through mapBindings and the static id table, then marks the binding dirty. No
 * variables or observed fields exist, so the dirty-flag methods only track whether a rebind pass
 * is pending, and executeBindings updates no view.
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

public class CoinRewardDialogBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root layout,
     * which has no entry here.
     */
    private static final SparseIntArray viewsById = new SparseIntArray();
    public final ConstraintLayout actionLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView okButton;
    public final ImageView closeButton;
    public final ImageView backgroundImage;
    private final ConstraintLayout rootLayout;
    public final TextView coinText;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public CoinRewardDialogBinding2(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // The 7 sizes the result array as the root plus the six ids in the static table, so
        // R.id.btn_ok, entered as 5, comes back as bindings[5] and becomes okButton.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsById);
        this.actionLayout = (ConstraintLayout) bindings[3];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[4];
        this.okButton = (TextView) bindings[5];
        this.closeButton = (ImageView) bindings[6];
        this.backgroundImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewsById.put(R.id.iv_bg, 1);
        viewsById.put(R.id.tv_coin, 2);
        viewsById.put(R.id.action, 3);
        viewsById.put(R.id.avi, 4);
        viewsById.put(R.id.btn_ok, 5);
        viewsById.put(R.id.img_close, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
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
