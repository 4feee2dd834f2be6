/*
 * Exposes a background image, a placeholder view and a value text view inside the root
 * ConstraintLayout of one inflated layout, with static inflate methods for
 * R.layout.quiz_result_card. The constructor maps three ids into a 4-slot array and casts each
 * slot. A lock-guarded dirty flag is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings, and no view values are written.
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
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class QuizResultCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // bg_img takes slot 1, txt_place_holder slot 2 and value_txt slot 3, which are the indexes
        // the constructor reads.
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.txt_place_holder, 2);
        sViewsWithIds.put(R.id.value_txt, 3);
    }


    private long mDirtyFlags = -1L;
    public final ImageView bgImg;
    private final ConstraintLayout rootLayout;
    public final View txtPlaceHolder;
    public final TextView valueTxt;

    public QuizResultCardBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root plus three mapped ids.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.bgImg = (ImageView) objects[1];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Resets the root's tag to null before setRootTag records this binding.
        this.rootLayout.setTag(null);
        // txt_place_holder is held as a plain View, so only View methods are available on
        // txtPlaceHolder without a cast.
        this.txtPlaceHolder = (View) objects[2];
        this.valueTxt = (TextView) objects[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty value 1, then requests a rebind outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while the flag is nonzero.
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
            // The reset is the whole pass, leaving hasPendingBindings false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    
    public static QuizResultCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls the overload below with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static QuizResultCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast succeeds only if the library binds R.layout.quiz_result_card with this class.
        return (QuizResultCardBinding) DataBindingUtil.inflate(inflater, R.layout.quiz_result_card, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
