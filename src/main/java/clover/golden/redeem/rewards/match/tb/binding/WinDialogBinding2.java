/*
 * Maps the views of a win dialog under a ConstraintLayout root, namely an inner ConstraintLayout,
 * three ImageViews and two TextViews, into typed fields using one mapBindings pass over 7 slots.
 * The layout has no variables or observable fields. Its rebind cycle therefore only sets
 * dirtyFlags in invalidateAll, reports it in hasPendingBindings and clears it in executeBindings,
 * all under this object's lock.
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

public class WinDialogBinding2 extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Six ids take slots 1 to 6 in put order; slot 0 is the root.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.win_layout, 1);

        viewIds.put(R.id.win_img, 2);

        viewIds.put(R.id.win_coin_txt, 3);

        viewIds.put(R.id.win_btn_img, 4);

        viewIds.put(R.id.win_btn_txt, 5);

        viewIds.put(R.id.img_close, 6);
    }

    public final ImageView closeImage;

    private final ConstraintLayout rootLayout;

    public final ImageView buttonImage;

    public final TextView buttonText;

    public final TextView coinText;

    public final ImageView winImage;

    public final ConstraintLayout winLayout;

    private long dirtyFlags;

    public WinDialogBinding2(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields.
        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // 7 slots: the root plus the six ids; each cast below throws ClassCastException if the
        // view at that id has another type.
        Object[] obj = mapBindings(bindingComponent, root, 7,
                includes, viewIds);

        closeImage = (ImageView) obj[6];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag after mapBindings has read it, before setRootTag.
        rootLayout.setTag(null);

        buttonImage = (ImageView) obj[4];

        buttonText = (TextView) obj[5];

        coinText = (TextView) obj[3];

        winImage = (ImageView) obj[2];

        winLayout = (ConstraintLayout) obj[1];

        setRootTag(root);

        // Replaces the initial -1 with 1 and schedules the first rebind.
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

            // True from construction until executeBindings resets the flag.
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

            // Resetting the flag is the whole rebind; no view gets a bound value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change requests a rebind.
        return false;
    }
}
