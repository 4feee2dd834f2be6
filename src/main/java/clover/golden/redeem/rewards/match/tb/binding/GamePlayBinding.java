/*
 * Resolves the views of a game play screen, twenty id-mapped views under a ConstraintLayout root,
 * into typed public fields in one mapBindings pass. Nothing is bound through expressions:
 * setVariable and onFieldChange refuse every call. invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear dirtyFlags under this object's lock. Callers drive the
 * widgets, including the TigerView, the ProgressBar and the button layouts, directly through the
 * fields.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.widget.tiger.TigerView;

import com.wang.avi.AVLoadingIndicatorView;

public class GamePlayBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots follow the put order, 1 to 20 for the ids; slot 0 is the root, for 21 slots in all.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.cl_top, 1);

        viewIds.put(R.id.tiger_view, 2);

        viewIds.put(R.id.cl_progress, 3);

        viewIds.put(R.id.progress, 4);

        viewIds.put(R.id.tv_cumulative_count, 5);

        viewIds.put(R.id.img_cumulative, 6);

        viewIds.put(R.id.tv_cumulative_rewards, 7);

        viewIds.put(R.id.time_parent, 8);

        viewIds.put(R.id.tv_time, 9);

        viewIds.put(R.id.img_time, 10);

        viewIds.put(R.id.btn_free, 11);

        viewIds.put(R.id.avi, 12);

        viewIds.put(R.id.tv_free_left, 13);

        viewIds.put(R.id.tv_free, 14);

        viewIds.put(R.id.cl_play, 15);

        viewIds.put(R.id.card, 16);

        viewIds.put(R.id.btn_play, 17);

        viewIds.put(R.id.tv_play, 18);

        viewIds.put(R.id.tv_free_count, 19);

        viewIds.put(R.id.waiting_parent, 20);
    }

    public final AVLoadingIndicatorView loadingView;

    public final ConstraintLayout freeButton;

    public final ConstraintLayout playButton;

    public final CardView card;

    public final ConstraintLayout playLayout;

    public final ConstraintLayout progressLayout;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View topView;

    public final ImageView cumulativeImage;

    /**
     * Also a plain View, taken from slot 10; any view type at that id passes the cast.
     */
    public final View timeIcon;

    private final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final TigerView tigerView;

    public final ConstraintLayout timeLayout;

    public final TextView cumulativeCountText;

    public final TextView cumulativeRewardsText;

    public final TextView freeText;

    public final TextView freeCountText;

    public final TextView freeLeftText;

    public final TextView playText;

    public final TextView timeText;

    /**
     * Taken from slot 20, the last id slot.
     */
    public final FrameLayout waitingParent;

    private long dirtyFlags;

    public GamePlayBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields, because nothing observable is tracked.
        super(bindingComponent, root, 0);

        // -1 is replaced by 1 when invalidateAll runs at the end of the constructor.
        dirtyFlags = -1;

        // 21 slots: the root in 0 plus the twenty ids; each cast below must match the inflated
        // view's real type, or a ClassCastException is thrown here.
        Object[] obj = mapBindings(bindingComponent, root, 21,
                includes, viewIds);

        loadingView = (AVLoadingIndicatorView) obj[12];

        freeButton = (ConstraintLayout) obj[11];

        playButton = (ConstraintLayout) obj[17];

        card = (CardView) obj[16];

        playLayout = (ConstraintLayout) obj[15];

        progressLayout = (ConstraintLayout) obj[3];

        topView = (View) obj[1];

        cumulativeImage = (ImageView) obj[6];

        timeIcon = (View) obj[10];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag after mapping, so setRootTag can store this binding on the
        // root.
        rootLayout.setTag(null);

        progressBar = (ProgressBar) obj[4];

        tigerView = (TigerView) obj[2];

        timeLayout = (ConstraintLayout) obj[8];

        cumulativeCountText = (TextView) obj[5];

        cumulativeRewardsText = (TextView) obj[7];

        freeText = (TextView) obj[14];

        freeCountText = (TextView) obj[19];

        freeLeftText = (TextView) obj[13];

        playText = (TextView) obj[18];

        timeText = (TextView) obj[9];

        waitingParent = (FrameLayout) obj[20];

        setRootTag(root);

        // Sets the flag and schedules a rebind, so executeBindings runs once after construction.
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

            // Any nonzero value, 1 after invalidateAll, means a rebind is still due.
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

            // Clearing the flag is the entire rebind; no view gets a bound value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }
}
