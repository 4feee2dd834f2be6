/*
 * Binds the secondary guide layout: a title, a close image, a top image, a secondary button with
 * its text, three numbered items each made of a text and an image, a guideline and a bottom button
 * made of a background view and text. Callers can create it through the static inflate methods,
 * which use R.layout.secondary_guide_view via DataBindingUtil, and then work with the public view
 * fields. The binding tracks no variables, so its only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears.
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

public class SecondaryGuideBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * btnBg is a plain View, so its exact class in the layout can be anything; the other fields
     * need the exact classes named in their casts.
     */
    public final View btnBg;
    public final TextView btnTxt;
    public final ImageView closeImg;
    public final Guideline guideline1;
    public final ImageView itemImg1;
    public final ImageView itemImg2;
    public final ImageView itemImg3;
    public final TextView itemTxt1;
    public final TextView itemTxt2;
    public final TextView itemTxt3;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final View placeHolderView;
    public final ImageView secondaryBtn;
    public final TextView secondaryTxt;
    public final TextView titleTxt;
    public final ImageView topImg;

    static {
        // Fifteen ids fill slots 1 to 15, and the array length passed below is 16 because the root
        // takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.place_holder_view, 1);
        sViewsWithIds.put(R.id.close_img, 2);
        sViewsWithIds.put(R.id.title_txt, 3);
        sViewsWithIds.put(R.id.top_img, 4);
        sViewsWithIds.put(R.id.secondary_btn, 5);
        sViewsWithIds.put(R.id.secondary_txt, 6);
        // Each numbered item takes two slots, text before image: item 1 is 7 and 8, item 2 is 9
        // and 10, item 3 is 11 and 12.
        sViewsWithIds.put(R.id.item_txt_1, 7);
        sViewsWithIds.put(R.id.item_img_1, 8);
        sViewsWithIds.put(R.id.item_txt_2, 9);
        sViewsWithIds.put(R.id.item_img_2, 10);
        sViewsWithIds.put(R.id.item_txt_3, 11);
        sViewsWithIds.put(R.id.item_img_3, 12);
        sViewsWithIds.put(R.id.guideline1, 13);
        sViewsWithIds.put(R.id.btn_bg, 14);
        sViewsWithIds.put(R.id.btn_txt, 15);
    }

    public SecondaryGuideBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds);
        this.btnBg = (View) bindings[14];
        this.btnTxt = (TextView) bindings[15];
        this.closeImg = (ImageView) bindings[2];
        this.guideline1 = (Guideline) bindings[13];
        // Image fields read the even slots 8, 10 and 12 and text fields the odd slots 7, 9 and 11,
        // matching the pairs in the static block.
        this.itemImg1 = (ImageView) bindings[8];
        this.itemImg2 = (ImageView) bindings[10];
        this.itemImg3 = (ImageView) bindings[12];
        this.itemTxt1 = (TextView) bindings[7];
        this.itemTxt2 = (TextView) bindings[9];
        this.itemTxt3 = (TextView) bindings[11];
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.placeHolderView = (View) bindings[1];
        this.secondaryBtn = (ImageView) bindings[5];
        this.secondaryTxt = (TextView) bindings[6];
        this.titleTxt = (TextView) bindings[3];
        this.topImg = (ImageView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public static SecondaryGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the library's default DataBindingComponent and passes it to the four-argument
        // overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SecondaryGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates secondary_guide_view and builds this binding for it; the cast
        // depends on that layout being bound to this class.
        return (SecondaryGuideBinding) DataBindingUtil.inflate(layoutInflater, R.layout.secondary_guide_view, viewGroup, attachToParent, bindingComponent);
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock and calling requestRebind after releasing it keeps
            // the lock out of the library's rebind scheduling.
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
