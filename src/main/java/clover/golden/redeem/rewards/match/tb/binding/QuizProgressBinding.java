/*
 * Gives typed fields for an image and two mask views inside the root ConstraintLayout of one
 * inflated layout, with static inflate methods for R.layout.quiz_progress. The constructor maps
 * three ids into a 4-slot array and casts each slot to its field. invalidateAll,
 * hasPendingBindings and executeBindings share a single long under the instance lock, and no view
 * values are written.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;

public class QuizProgressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 match the indexes read in the constructor. For example, progress_mask_2 is
        // slot 3 and becomes progressMask2.
        sViewsWithIds.put(R.id.progress_img, 1);
        sViewsWithIds.put(R.id.progress_mask_1, 2);
        sViewsWithIds.put(R.id.progress_mask_2, 3);
    }


    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public final ImageView progressImg;
    public final View progressMask1;
    public final ImageView progressMask2;

    public QuizProgressBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root in slot 0 and three mapped ids.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's own tag to null, and setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        this.progressImg = (ImageView) objects[1];
        // progress_mask_1 is kept as a plain View while progress_mask_2 is an ImageView, and each
        // cast must match the view type in the layout.
        this.progressMask1 = (View) objects[2];
        this.progressMask2 = (ImageView) objects[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty with value 1 before requesting the rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 is all a pass does here.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    
    public static QuizProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static QuizProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.quiz_progress and casts the result to this class.
        return (QuizProgressBinding) DataBindingUtil.inflate(inflater, R.layout.quiz_progress, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variable id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
