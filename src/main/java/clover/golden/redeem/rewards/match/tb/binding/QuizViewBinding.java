/*
 * Binds the quiz screen layout: a QuizProgress bar with its text, an award image, a heart counter
 * text, a content background and a NoAnimationViewPager that holds the question pages. The static
 * inflate methods build it from R.layout.quiz_view through DataBindingUtil, and the constructor
 * then resolves every view once. Afterwards the binding keeps only a dirty flag, set by
 * invalidateAll and cleared by executeBindings, because no variables or observable fields are
 * bound.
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
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.NoAnimationViewPager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizProgress;

public class QuizViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView awardImg;
    public final View contentBg;
    public final TextView heartTxt;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final QuizProgress progressBar;
    public final TextView progressTxt;
    public final NoAnimationViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 in this order, so progress_bar is slot 1 and view_pager slot 6,
        // and the array length is 7 including the root.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.award_img, 2);
        sViewsWithIds.put(R.id.progress_txt, 3);
        sViewsWithIds.put(R.id.heart_txt, 4);
        sViewsWithIds.put(R.id.content_bg, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public QuizViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Field assignments below follow field names, not slot order; for example contentBg reads
        // slot 5 while heartTxt reads slot 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.awardImg = (ImageView) bindings[2];
        this.contentBg = (View) bindings[5];
        this.heartTxt = (TextView) bindings[4];
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.progressBar = (QuizProgress) bindings[1];
        this.progressTxt = (TextView) bindings[3];
        this.viewPager = (NoAnimationViewPager) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    public static QuizViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the library's default component, which may be null when the app sets none.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static QuizViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        // Inflates R.layout.quiz_view and returns the binding DataBindingUtil creates;
        // attachToParent decides whether the root is added to viewGroup.
        return (QuizViewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.quiz_view, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flag under the lock means a concurrent invalidateAll either
            // lands before this read or sets the flag again afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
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
