/*
 * Binds a win dialog layout: an inner ConstraintLayout, two win images (one gray), an icon, a coin
 * text, a button image with its text, an AVLoadingIndicatorView and a close image. The constructor
 * resolves all ten slots by id. invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty mark, and no view is written during a pass. No variable or observable
 * field is accepted.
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

public class WinDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Loading indicator from the com.wang.avi library, cast from slot 7.
     */
    public final AVLoadingIndicatorView avi;
    public final ImageView imgClose;
    public final ImageView imgIcon;
    /**
     * Pending-rebind marks, guarded by synchronized(this). A nonzero value means pending.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final ImageView winBtnImg;
    public final TextView winBtnTxt;
    public final TextView winCoinTxt;
    public final ImageView winImg;
    public final ImageView winImgGray;
    public final ConstraintLayout winLayout;

    public WinDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Ten slots: the root at 0 plus nine id-mapped views at 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avi = (AVLoadingIndicatorView) bindings[7];
        this.imgClose = (ImageView) bindings[9];
        this.imgIcon = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's plain tag is cleared. winLayout comes from the id map and keeps its tag.
        this.rootLayout.setTag(null);
        this.winBtnImg = (ImageView) bindings[6];
        this.winBtnTxt = (TextView) bindings[8];
        this.winCoinTxt = (TextView) bindings[5];
        this.winImg = (ImageView) bindings[2];
        this.winImgGray = (ImageView) bindings[3];
        this.winLayout = (ConstraintLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero mark and requests a pass. There are no children to invalidate.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's marks are checked.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the marks under the lock. No view is updated.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the constructor. For example, avi maps to
        // 7, which is cast to AVLoadingIndicatorView.
        sViewsWithIds.put(R.id.win_layout, 1);
        sViewsWithIds.put(R.id.win_img, 2);
        sViewsWithIds.put(R.id.win_img_gray, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.win_coin_txt, 5);
        sViewsWithIds.put(R.id.win_btn_img, 6);
        sViewsWithIds.put(R.id.avi, 7);
        sViewsWithIds.put(R.id.win_btn_txt, 8);
        sViewsWithIds.put(R.id.img_close, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
