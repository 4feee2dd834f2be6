/*
 * Binds a layout that nests an included title layout, bound as a ProfileRewardsBinding, inside an
 * inner ConstraintLayout, next to a FrameLayout content container. The parent forwards each
 * binding step to the child. invalidateAll invalidates it too, hasPendingBindings also asks it,
 * and executeBindings runs it through executeBindingsOn after clearing its own flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

public class ContentWithTitleBinding extends ViewDataBinding {

    /**
     * Size 4 must equal the slot count passed to mapBindings.
     */
    private final static ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        // The include sits under the view in slot 1 (innerLayout), and its binding is stored in
        // slot 2.
        includes.setIncludes(1, new String[]{"layout_money_coin_title"}, new int[]{2}, new int[]{R.layout.layout_money_coin_title});

        viewIds.put(R.id.content, 3);
    }


    public final FrameLayout contentLayout;

    public final ConstraintLayout innerLayout;

    public final ConstraintLayout rootLayout;

    public final ProfileRewardsBinding titleBinding;

    private long dirtyFlags;


    public ContentWithTitleBinding(DataBindingComponent bindingComponent, View root) {

        // Passes 1 as the count of observed local fields, where the layouts without an include
        // pass 0.
        super(bindingComponent, root, 1);

        dirtyFlags = -1;

        // 4 slots: root 0, inner layout 1, included binding 2, content id 3.
        Object[] obj = mapBindings(bindingComponent, root, 4,
                includes, viewIds);

        contentLayout = (FrameLayout) obj[3];

        innerLayout = (ConstraintLayout) obj[1];
        // innerLayout is not in viewIds, so mapBindings finds it through its tag; that tag is
        // cleared here after mapping.
        innerLayout.setTag(null);

        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);

        titleBinding = (ProfileRewardsBinding) obj[2];
        // Records this binding as the container of the included title binding.
        setContainedBinding(titleBinding);

        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value marks pending work; 0x2 leaves bit 0x1 clear.
            dirtyFlags = 0x2L;
        }


        // Dirtying the child before the single requestRebind lets one scheduled pass cover both
        // bindings.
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


        // Reports pending work when the title binding has any, even if this binding's own flags
        // are 0.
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


        // Runs the child's pending bindings after the parent has cleared its flag.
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
