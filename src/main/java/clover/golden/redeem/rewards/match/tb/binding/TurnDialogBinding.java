/*
 * Resolves the views of a dialog under a ConstraintLayout root into typed fields: two ImageViews
 * and three TextViews, one of them exposed as turnButton. A single mapBindings pass over 6 slots
 * fills them in the constructor. With no variables or observable fields, a rebind does nothing
 * beyond clearing dirtyFlags.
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

public class TurnDialogBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Five ids take slots 1 to 5 in put order; slot 0 is the root.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.img_bg, 1);

        viewIds.put(R.id.tv_top, 2);

        viewIds.put(R.id.tv_center, 3);

        viewIds.put(R.id.img_close, 4);

        viewIds.put(R.id.btn_turn, 5);
    }

    /**
     * The cast in the constructor requires the view at this id to be a TextView or a subclass of
     * it.
     */
    public final TextView turnButton;

    public final ImageView backgroundImage;

    public final ImageView closeImage;

    private final ConstraintLayout rootLayout;

    public final TextView centerText;

    public final TextView topText;

    private long dirtyFlags;

    public TurnDialogBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // 6 slots: the root plus the five ids.
        Object[] obj = mapBindings(bindingComponent, root, 6,
                includes, viewIds);

        turnButton = (TextView) obj[5];

        backgroundImage = (ImageView) obj[1];

        closeImage = (ImageView) obj[4];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag after mapBindings has read it, before setRootTag.
        rootLayout.setTag(null);

        centerText = (TextView) obj[3];

        topText = (TextView) obj[2];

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
        return false;
    }
}
