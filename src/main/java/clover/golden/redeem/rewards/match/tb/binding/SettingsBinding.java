/*
 * Gives typed access to the views of a settings screen under a ConstraintLayout root: a Toolbar,
 * four RelativeLayout rows, two ConstraintLayouts, an ImageView and two TextViews. The constructor
 * runs one mapBindings pass over 11 slots and casts each one to its field. The binding has no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags. Clicks and text updates are left to callers working through the fields.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class SettingsBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ten ids take slots 1 to 10 in put order; slot 0 is the root.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.cl_common_parent, 1);

        viewIds.put(R.id.common_toolbar, 2);

        viewIds.put(R.id.tv_privacy_policy, 3);

        viewIds.put(R.id.tv_terms_of_service, 4);

        viewIds.put(R.id.tv_feedback, 5);

        viewIds.put(R.id.cl_update, 6);

        viewIds.put(R.id.img_icon, 7);

        viewIds.put(R.id.tv_update, 8);

        viewIds.put(R.id.tv_version, 9);

        viewIds.put(R.id.tv_logout, 10);
    }

    public final ConstraintLayout commonLayout;

    public final ConstraintLayout updateLayout;

    public final Toolbar toolbar;

    public final ImageView iconImage;

    private final ConstraintLayout rootLayout;

    /**
     * The four row fields are cast to RelativeLayout, so switching those views to another
     * container type breaks the constructor with ClassCastException.
     */
    public final RelativeLayout feedbackRow;

    public final RelativeLayout logoutRow;

    public final RelativeLayout privacyRow;

    public final RelativeLayout termsRow;

    public final TextView updateText;

    public final TextView versionText;

    private long dirtyFlags;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed local fields, as nothing observable is registered.
        super(bindingComponent, root, 0);

        dirtyFlags = -1;

        // 11 slots: the root plus the ten ids.
        Object[] obj = mapBindings(bindingComponent, root, 11,
                includes, viewIds);

        commonLayout = (ConstraintLayout) obj[1];

        updateLayout = (ConstraintLayout) obj[6];

        toolbar = (Toolbar) obj[2];

        iconImage = (ImageView) obj[7];

        rootLayout = (ConstraintLayout) obj[0];
        // Clears the root's plain tag once mapping is done, so setRootTag can attach this binding.
        rootLayout.setTag(null);

        feedbackRow = (RelativeLayout) obj[5];

        logoutRow = (RelativeLayout) obj[10];

        privacyRow = (RelativeLayout) obj[3];

        termsRow = (RelativeLayout) obj[4];

        updateText = (TextView) obj[8];

        versionText = (TextView) obj[9];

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

            // Nonzero from construction until executeBindings clears it.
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

            // Resetting the flag is the whole rebind; no view gets a value from this binding.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change requests a rebind.
        return false;
    }
}
