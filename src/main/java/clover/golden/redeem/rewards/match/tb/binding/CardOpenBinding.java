/*
 * Gives typed access to the views of a card layout, all found once in the constructor: a
 * background view, an icon, open and left text views, a loading indicator and a close image. After
 * the fields are set, setRootTag links the root view to this binding and invalidateAll schedules
 * the first rebind. executeBindings then resets the dirty flags, which are the only state the
 * class keeps besides the view references.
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

import com.wang.avi.AVLoadingIndicatorView;

public class CardOpenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 7 follow the order put here; the root ConstraintLayout sits at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.cl_card, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.tv_open, 4);
        sViewsWithIds.put(R.id.avi, 5);
        sViewsWithIds.put(R.id.tv_left, 6);
        sViewsWithIds.put(R.id.img_close, 7);
    }

    /**
     * Starts with every bit set, then invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    public final View bgView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout clCard;
    public final ImageView imgClose;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvLeft;
    public final TextView tvOpen;

    public CardOpenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is slot 7, img_close, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Stored as a plain View, so the bg entry may be any view class without a cast failure.
        this.bgView = (View) bindings[2];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[5];
        this.clCard = (ConstraintLayout) bindings[1];
        this.imgClose = (ImageView) bindings[7];
        this.imgIcon = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLeft = (TextView) bindings[6];
        this.tvOpen = (TextView) bindings[4];
        setRootTag(root);
        // Leaves dirtyFlags at 0x1, so hasPendingBindings returns true from construction until the
        // requested rebind runs.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and reset share one lock so a invalidateAll on another thread is not wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
