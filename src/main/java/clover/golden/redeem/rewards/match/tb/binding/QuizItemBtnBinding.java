/*
 * Gives typed fields for three views and the root ConstraintLayout of one small inflated layout,
 * which can be inflated through the static inflate methods. The constructor maps three ids into a
 * 4-slot array, and the dirty-flag methods set, test and clear one lock-guarded long without
 * writing any view values.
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
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class QuizItemBtnBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_img takes slot 2 but is held as a plain View, so image-specific calls on btnImg need
        // a cast.
        sViewsWithIds.put(R.id.btn_bottom, 1);
        sViewsWithIds.put(R.id.btn_img, 2);
        sViewsWithIds.put(R.id.btn_txt, 3);
    }


    private long mDirtyFlags = -1L;
    public final View btnBottom;
    public final View btnImg;
    public final TextView btnTxt;
    private final ConstraintLayout rootLayout;

    public QuizItemBtnBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root in slot 0 and the three mapped ids.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnBottom = (View) objects[1];
        this.btnImg = (View) objects[2];
        this.btnTxt = (TextView) objects[3];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's tag to null ahead of setRootTag storing this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty value 1, then requests the rebind once the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever the flag is nonzero.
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
            // Resetting to 0 is the only work done in a pass.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    
    public static QuizItemBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the library's default component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static QuizItemBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.quiz_item_btn through DataBindingUtil and casts the result to this
        // class.
        return (QuizItemBtnBinding) DataBindingUtil.inflate(inflater, R.layout.quiz_item_btn, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
