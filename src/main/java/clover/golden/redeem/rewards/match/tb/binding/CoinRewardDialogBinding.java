/*
 * Holds typed references to the views of a coin reward dialog, resolved once in the constructor by
 * one mapBindings pass over the view tree using the id-to-slot table below. The layout declares no
 * variables or observable fields, so setVariable and onFieldChange refuse every call.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags, and
 * callers drive the widgets directly through the public fields.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class CoinRewardDialogBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * nine ids take slots 1 to 9.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.content, 1);

        viewIds.put(R.id.tv_coin, 2);

        viewIds.put(R.id.iv_value, 3);

        viewIds.put(R.id.tv_value, 4);

        viewIds.put(R.id.tv_content, 5);

        viewIds.put(R.id.action, 6);

        viewIds.put(R.id.avi, 7);

        viewIds.put(R.id.btn_ok, 8);

        viewIds.put(R.id.img_close, 9);
    }

    public final ConstraintLayout actionLayout;

    public final AVLoadingIndicatorView loadingView;

    public final TextView okButton;

    public final ConstraintLayout contentLayout;

    public final ImageView closeImage;

    public final ImageView valueImage;

    private final ConstraintLayout rootLayout;

    public final TextView coinText;

    public final TextView contentText;

    public final AppCompatTextView valueText;

    /**
     * Nonzero means a rebind is pending; every method that reads or writes it holds this object's
     * lock.
     */
    private long dirtyFlags;

    public CoinRewardDialogBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Starts at -1, then invalidateAll at the end of the constructor replaces it with 1.
        dirtyFlags = -1;

        // Size 10 is the root in slot 0 plus the nine ids; each cast below must match the real
        // view type in that slot, or the constructor throws ClassCastException.
        Object[] obj = mapBindings(bindingComponent, root, 10,
                includes, viewIds);

        actionLayout = (ConstraintLayout) obj[6];

        loadingView = (AVLoadingIndicatorView) obj[7];

        okButton = (TextView) obj[8];

        contentLayout = (ConstraintLayout) obj[1];

        closeImage = (ImageView) obj[9];

        valueImage = (ImageView) obj[3];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag after mapBindings has read it, so setRootTag can attach this
        // binding to the root.
        rootLayout.setTag(null);

        coinText = (TextView) obj[2];

        contentText = (TextView) obj[5];

        valueText = (AppCompatTextView) obj[4];

        setRootTag(root);

        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x1L;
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

        synchronized (this) {

            long dirtyFlags = this.dirtyFlags;

            // Resetting the flag is the whole rebind because no view receives a bound value;
            // hasPendingBindings stays false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
