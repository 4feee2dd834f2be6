/*
 * Exposes the views of a share dialog as typed fields: a close image, a background, three text
 * lines, a button with its label, and a loading indicator. The constructor maps the tree into ten
 * slots, with the root at 0 and the nine ids of the static block at 1 to 9. It then casts each
 * field from its slot and schedules a bind pass. With no variables or observed fields, each pass
 * only resets the dirty flag.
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

public class FacebookShareBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View bgImg;
    public final ConstraintLayout btnFacebook;
    public final TextView btnTxt;
    public final ImageView closeImg;
    public final TextView fbTxt1;
    public final TextView fbTxt2;
    public final TextView fbTxt3;
    public final AVLoadingIndicatorView loadingIndicator;
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout txtContainer;
    private long mDirtyFlags = -1L;

    public FacebookShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten is the root plus nine ids; the array length must exceed the largest slot number,
        // here 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[9];
        this.bgImg = (View) bindings[2];
        // Slot 7 holds btn_facebook as a ConstraintLayout, while its label btn_txt is slot 8.
        this.btnFacebook = (ConstraintLayout) bindings[7];
        this.btnTxt = (TextView) bindings[8];
        this.closeImg = (ImageView) bindings[1];
        this.fbTxt1 = (TextView) bindings[4];
        this.fbTxt2 = (TextView) bindings[5];
        this.fbTxt3 = (TextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtContainer = (ConstraintLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only bit, matching the zero field count passed to the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.close_img, 1);
        sViewsWithIds.put(R.id.bg_img, 2);
        sViewsWithIds.put(R.id.txt_container, 3);
        sViewsWithIds.put(R.id.fb_txt_1, 4);
        sViewsWithIds.put(R.id.fb_txt_2, 5);
        sViewsWithIds.put(R.id.fb_txt_3, 6);
        sViewsWithIds.put(R.id.btn_facebook, 7);
        sViewsWithIds.put(R.id.btn_txt, 8);
        // avi lands in slot 9, which the first assignment in the constructor reads for
        // loadingIndicator.
        sViewsWithIds.put(R.id.avi, 9);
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
