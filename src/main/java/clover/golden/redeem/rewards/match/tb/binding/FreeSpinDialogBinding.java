/*
 * Binds a free-spin dialog layout: a title layout included directly under the ConstraintLayout
 * root and bound as a ProfileRewardsBinding, plus a RecyclerView, a loading indicator, a button
 * layout and several texts found by id. The constructor resolves all of them in one mapBindings
 * pass over 11 slots. After that the parent drives the child in every binding step, invalidating,
 * checking and executing it alongside its own dirtyFlags. Those flags only toggle, since no
 * variables are bound.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class FreeSpinDialogBinding extends ViewDataBinding {

    /**
     * Size 11 matches the slot count given to mapBindings.
     */
    private final static ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);

    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        // The include hangs directly under the root (slot 0) and its binding lands in slot 1,
        // which is why the id slots start at 2.
        includes.setIncludes(0, new String[]{"layout_money_coin_title"}, new int[]{1}, new int[]{R.layout.layout_money_coin_title});

        viewIds.put(R.id.recycler, 2);

        viewIds.put(R.id.tv_free_count, 3);

        viewIds.put(R.id.btn_free, 4);

        viewIds.put(R.id.avi, 5);

        viewIds.put(R.id.tv_free_left, 6);

        viewIds.put(R.id.tv_no_thanks, 7);

        viewIds.put(R.id.waiting_parent, 8);

        viewIds.put(R.id.iv_top, 9);

        // The ids fill slots 2 to 10, the last slot an array of size 11 allows.
        viewIds.put(R.id.view_top, 10);

    }


    public final AVLoadingIndicatorView loadingView;

    public final ConstraintLayout btnFree;

    public final ConstraintLayout rootLayout;

    public final ImageView topImage;

    public final RecyclerView recycler;

    public final ProfileRewardsBinding titleBinding;

    public final TextView freeCountText;

    public final AppCompatTextView freeLeftText;

    public final TextView noThanksText;

    public final View topView;

    public final FrameLayout waitingParent;

    private long dirtyFlags;


    public FreeSpinDialogBinding(DataBindingComponent bindingComponent, View root) {

        // One observed local field, matching the single included binding.
        super(bindingComponent, root, 1);

        dirtyFlags = -1;

        // 11 slots: root 0, included binding 1, and the nine ids in 2 to 10.
        Object[] obj = mapBindings(bindingComponent, root, 11,
                includes, viewIds);

        loadingView = (AVLoadingIndicatorView) obj[5];

        btnFree = (ConstraintLayout) obj[4];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag once mapBindings has read it, before setRootTag.
        rootLayout.setTag(null);

        topImage = (ImageView) obj[9];

        recycler = (RecyclerView) obj[2];

        titleBinding = (ProfileRewardsBinding) obj[1];
        // Records this binding as the container of the title binding.
        setContainedBinding(titleBinding);

        freeCountText = (TextView) obj[3];

        freeLeftText = (AppCompatTextView) obj[6];

        noThanksText = (TextView) obj[7];

        topView = (View) obj[10];

        waitingParent = (FrameLayout) obj[8];

        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            // 0x2 rather than 0x1; any nonzero value counts as pending.
            dirtyFlags = 0x2L;
        }


        // Invalidates the child before requestRebind so one scheduled pass rebinds both.
        titleBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }


        // Pending work in the title binding alone is enough to report true.
        if (titleBinding.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            long dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }


        // Executes the child's pending bindings once the parent's flag is reset.
        executeBindingsOn(titleBinding);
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
