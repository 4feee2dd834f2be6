/*
 * Binds a skip layout in a ConstraintLayout root: a skip image, a title, a background view and a
 * button made of an image, an AppCompatTextView and an AVLoadingIndicatorView spinner. The
 * constructor finds the six views once through mapBindings, and after that the binding only tracks
 * a dirty flag, since there are no variables to apply. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class SkipViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AVLoadingIndicatorView avi;
    public final ImageView btnImg;
    public final AppCompatTextView btnTxt;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final View skipBg;
    public final ImageView skipImg;
    public final TextView skipTitle;

    static {
        // Ids fill slots 1 to 6 in this order, with avi last at slot 6; the root at slot 0 makes
        // the array length 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skip_img, 1);
        sViewsWithIds.put(R.id.skip_title, 2);
        sViewsWithIds.put(R.id.skip_bg, 3);
        sViewsWithIds.put(R.id.btn_img, 4);
        sViewsWithIds.put(R.id.btn_txt, 5);
        sViewsWithIds.put(R.id.avi, 6);
    }

    public SkipViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        // avi is assigned first because fields follow name order, yet it reads the highest slot,
        // 6.
        this.avi = (AVLoadingIndicatorView) bindings[6];
        this.btnImg = (ImageView) bindings[4];
        // btnTxt must be an AppCompatTextView in the layout or the cast fails during construction.
        this.btnTxt = (AppCompatTextView) bindings[5];
        this.mRootView = (ConstraintLayout) bindings[0];
        // Removes the layout-name tag from the root before setRootTag attaches this binding.
        this.mRootView.setTag(null);
        this.skipBg = (View) bindings[3];
        this.skipImg = (ImageView) bindings[1];
        this.skipTitle = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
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
        synchronized (this) {
            // Nonzero means a rebind is still owed, from the constructor's invalidateAll or a
            // later call.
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
        // Returns false for every id because the layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
