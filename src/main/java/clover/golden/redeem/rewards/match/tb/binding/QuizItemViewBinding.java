/*
 * Exposes one inflated layout made of an image, a border view and four QuizItemBtn widgets as
 * typed fields, and offers static inflate methods for R.layout.quiz_item_view. The constructor
 * maps six ids into a 7-slot array, keeps the root ConstraintLayout from slot 0 and casts each
 * remaining slot. The widgets keep their own state, and this binding only tracks a lock-guarded
 * dirty flag that invalidateAll sets and executeBindings clears.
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
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizItemBtn;

public class QuizItemViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // quiz_btn1 to quiz_btn4 take slots 3 to 6 in order, and the constructor reads them back
        // as objects[3] to objects[6].
        sViewsWithIds.put(R.id.quiz_img, 1);
        sViewsWithIds.put(R.id.quiz_border, 2);
        sViewsWithIds.put(R.id.quiz_btn1, 3);
        sViewsWithIds.put(R.id.quiz_btn2, 4);
        sViewsWithIds.put(R.id.quiz_btn3, 5);
        sViewsWithIds.put(R.id.quiz_btn4, 6);
    }


    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public final View quizBorder;
    public final QuizItemBtn quizBtn1;
    public final QuizItemBtn quizBtn2;
    public final QuizItemBtn quizBtn3;
    public final QuizItemBtn quizBtn4;
    public final ImageView quizImg;

    public QuizItemViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root plus six mapped ids, so the highest index read is 6.
        Object[] objects = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag, and setRootTag further down records this binding on the view.
        this.rootLayout.setTag(null);
        this.quizBorder = (View) objects[2];
        // These four slots are cast to the QuizItemBtn widget, so their ids must refer to that
        // widget type in the layout or the cast throws ClassCastException.
        this.quizBtn1 = (QuizItemBtn) objects[3];
        this.quizBtn2 = (QuizItemBtn) objects[4];
        this.quizBtn3 = (QuizItemBtn) objects[5];
        this.quizBtn4 = (QuizItemBtn) objects[6];
        this.quizImg = (ImageView) objects[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, and requestRebind is called once the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending while the flag is nonzero.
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
            // Only resets the flag, so hasPendingBindings returns false afterward.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    
    public static QuizItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static QuizItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects the library to bind R.layout.quiz_item_view with this class.
        return (QuizItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.quiz_item_view, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the given id and value and returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
