/*
 * Binds the quiz start layout, a ConstraintLayout with three guidelines, an image, a QuizProgress
 * bar with its text and a button image, and exposes each as a field. Callers can build it through
 * the static inflate methods, which go through DataBindingUtil with R.layout.quiz_start_view, or
 * get the constructor's view lookup directly. After construction the only state is mDirtyFlags,
 * set by invalidateAll and cleared by executeBindings, which hasPendingBindings reads under the
 * same lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizProgress;

public class QuizStartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnImg;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final ImageView imgQuiz;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final QuizProgress progressBar;
    public final TextView progressTxt;

    static {
        // Seven ids fill slots 1 to 7; with the root at slot 0 the mapBindings array needs length
        // 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.img_quiz, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.progress_txt, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
    }

    public QuizStartBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree once and places each view whose id is in sViewsWithIds
        // at its mapped slot, so btn_img lands at index 7.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.btnImg = (ImageView) bindings[7];
        this.guideline1 = (Guideline) bindings[1];
        this.guideline2 = (Guideline) bindings[2];
        this.guideline3 = (Guideline) bindings[3];
        this.imgQuiz = (ImageView) bindings[4];
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.progressBar = (QuizProgress) bindings[5];
        this.progressTxt = (TextView) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    public static QuizStartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Fills in the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static QuizStartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates quiz_start_view and builds the binding for it; the cast
        // succeeds only if that layout maps to this binding class.
        return (QuizStartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.quiz_start_view, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is copied out inside the lock and returned after it is released, giving the
        // same answer as the early-return form in the sibling bindings.
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flag value with 1 rather than OR-ing bits, since there is
            // only one dirty state to track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
