/*
 * Exposes the views of one inflated layout, two guidelines, a background image, two text views, an
 * image and a loading indicator, as typed fields. It can also inflate that layout itself. The
 * static inflate methods hand R.layout.quiz_count_down_view to DataBindingUtil, and the library
 * then builds this class through the constructor. The constructor maps seven ids into an 8-slot
 * array and casts each slot. The dirty flag is set, tested and cleared under the instance lock,
 * and no view values are written.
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

import com.wang.avi.AVLoadingIndicatorView;

public class QuizCountdownBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are the indexes the constructor reads. For example, avi is slot 7 and is
        // cast to AVLoadingIndicatorView from objects[7].
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.time_bg, 3);
        sViewsWithIds.put(R.id.time_txt, 4);
        sViewsWithIds.put(R.id.btn_img, 5);
        sViewsWithIds.put(R.id.btn_txt, 6);
        sViewsWithIds.put(R.id.avi, 7);
    }


    private long mDirtyFlags = -1L;
    public final AVLoadingIndicatorView avi;
    public final ImageView btnImg;
    public final TextView btnTxt;
    public final Guideline guideline1;
    public final Guideline guideline2;
    private final ConstraintLayout rootLayout;
    public final ImageView timeBg;
    public final TextView timeTxt;

    public QuizCountdownBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eight slots: seven mapped ids plus the root in slot 0.
        Object[] objects = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.avi = (AVLoadingIndicatorView) objects[7];
        this.btnImg = (ImageView) objects[5];
        this.btnTxt = (TextView) objects[6];
        this.guideline1 = (Guideline) objects[1];
        this.guideline2 = (Guideline) objects[2];
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag, and setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.timeBg = (ImageView) objects[3];
        this.timeTxt = (TextView) objects[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks the binding dirty, and requestRebind follows outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial value of all bits set, counts as pending.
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
            // Clearing is the whole pass, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    
    /**
     * Uses the library's default DataBindingComponent, for callers that have none of their own.
     */
    public static QuizCountdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static QuizCountdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout and casts the result, so the cast holds only when the library binds
        // that layout with this class. When attachToRoot is true, the new view is added to root.
        return (QuizCountdownBinding) DataBindingUtil.inflate(inflater, R.layout.quiz_count_down_view, root, attachToRoot, bindingComponent);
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
