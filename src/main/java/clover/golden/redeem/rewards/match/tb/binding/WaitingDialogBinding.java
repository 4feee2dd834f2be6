/*
 * Binds a waiting dialog layout made of a title layout, included directly under the
 * ConstraintLayout root and bound as a ProfileRewardsBinding, a FrameLayout content container and
 * a waiting view. The parent forwards each binding step to the title. invalidateAll also
 * invalidates it, hasPendingBindings also asks it, and executeBindings runs it through
 * executeBindingsOn after clearing its own flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

public class WaitingDialogBinding extends ViewDataBinding {

    /**
     * Size 4 must equal the slot count passed to mapBindings.
     */
    private final static ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        // The include hangs directly under the root (slot 0) and its binding lands in slot 1, so
        // the id slots start at 2.
        includes.setIncludes(0, new String[]{"layout_money_coin_title"}, new int[]{1}, new int[]{R.layout.layout_money_coin_title});

        viewIds.put(R.id.content, 2);

        viewIds.put(R.id.waiting_view, 3);

    }


    public final FrameLayout contentLayout;

    public final ConstraintLayout rootLayout;

    public final ProfileRewardsBinding titleBinding;

    public final View waitingView;

    private long dirtyFlags;


    public WaitingDialogBinding(DataBindingComponent bindingComponent, View root) {

        // One observed local field, matching the single included binding.
        super(bindingComponent, root, 1);

        dirtyFlags = -1;

        // 4 slots: root 0, included binding 1, the content id 2 and the waiting view id 3.
        Object[] obj = mapBindings(bindingComponent, root, 4,
                includes, viewIds);

        contentLayout = (FrameLayout) obj[2];

        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);

        titleBinding = (ProfileRewardsBinding) obj[1];
        // Records this binding as the container of the title binding.
        setContainedBinding(titleBinding);

        waitingView = (View) obj[3];

        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            // 0x2 rather than 0x1; any nonzero value counts as pending.
            dirtyFlags = 0x2L;
        }


        // Dirtying the child before requestRebind lets one scheduled pass rebind both.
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


        // Pending work in the title binding alone makes this return true.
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


        // Executes the child's pending bindings after the parent's flag is cleared.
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
