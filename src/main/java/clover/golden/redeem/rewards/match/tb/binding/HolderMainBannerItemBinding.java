/*
 * Binds the holder_main_banner_item layout: an icon, a start Guideline, and title, description and
 * action texts in a ConstraintLayout. Unlike the other holders, its root is exposed as a public
 * field, so callers can use the ConstraintLayout directly. The constructor has mapBindings fill a
 * six-slot array, assigns each typed field from its slot, attaches itself to the root and requests
 * a first rebind. Instances come from the static inflate overloads, and rebinds only clear
 * dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class HolderMainBannerItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow registration order: img_icon 1, guide_start 2, tv_wall_title 3, tv_wall_des 4,
     * tv_wall_action 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.img_icon, 1);
        viewsWithIds.put(R.id.guide_start, 2);
        viewsWithIds.put(R.id.tv_wall_title, 3);
        viewsWithIds.put(R.id.tv_wall_des, 4);
        viewsWithIds.put(R.id.tv_wall_action, 5);
    }

    /**
     * Slot 5, the view with id tv_wall_action, cast to AppCompatTextView; a plain TextView in the
     * layout would fail the cast.
     */
    public final AppCompatTextView actionText;

    /**
     * Slot 4, the view with id tv_wall_des.
     */
    public final TextView descriptionText;
    public final Guideline startGuide;

    public final ImageView iconImage;

    /**
     * Public here, unlike the other holders; it is slot 0, the same view as the binding's root.
     */
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * Every bit set until the constructor's invalidateAll reduces it to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderMainBannerItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root plus five registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        // Fields are assigned in a different order from their declaration; only the slot index
        // read for each matters.
        this.startGuide = (Guideline) bindings[2];
        this.iconImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag stores the binding on the
        // view.
        this.rootLayout.setTag(null);
        this.actionText = (AppCompatTextView) bindings[5];
        this.descriptionText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[3];
        setRootTag(view);
        // Placed after every field assignment so the requested rebind sees a complete binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The reset runs under the lock that executeBindings() and hasPendingBindings() also take.
            dirtyFlags = 0x1L;
        }
        // Requested once the lock is released.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero in one locked step, so an invalidation cannot fall between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HolderMainBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderMainBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates holder_main_banner_item; the cast relies on that layout being bound to this
        // class.
        return (HolderMainBannerItemBinding)DataBindingUtil.inflate(inflater, R.layout.holder_main_banner_item, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared, so there is never a change to handle.
        return false;
    }
}
