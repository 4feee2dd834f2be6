/*
 * Holds the views of a reward dialog as typed fields: top, center and close images, two reward
 * texts and an earn button. The constructor maps the inflated tree into seven slots, with the root
 * at 0 and ids 1 to 6 from the static block. It casts each field from its slot; the close image is
 * slot 6, after the button at 5. No data is bound, so each pass only clears the dirty flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class RewardDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnEarn;
    public final ImageView imgCenter;
    public final ImageView imgClose;
    public final ImageView imgTop;
    private final ConstraintLayout rootLayout;
    public final TextView tvNeedRewards;
    public final TextView tvRewards;
    private long mDirtyFlags = -1L;

    public RewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids, the highest being 6 for img_close.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 5 is cast to Button, so btn_earn has to be a Button in the layout or the
        // constructor throws ClassCastException.
        this.btnEarn = (Button) bindings[5];
        this.imgCenter = (ImageView) bindings[2];
        this.imgClose = (ImageView) bindings[6];
        this.imgTop = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNeedRewards = (TextView) bindings[4];
        this.tvRewards = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Changing a slot number here means changing the matching cast in the constructor, since
        // each field reads its view by that number.
        sViewsWithIds.put(R.id.img_top, 1);
        sViewsWithIds.put(R.id.img_center, 2);
        sViewsWithIds.put(R.id.tv_rewards, 3);
        sViewsWithIds.put(R.id.tv_need_rewards, 4);
        sViewsWithIds.put(R.id.btn_earn, 5);
        sViewsWithIds.put(R.id.img_close, 6);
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
