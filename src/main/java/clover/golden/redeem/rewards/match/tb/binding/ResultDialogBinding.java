/*
 * Binds a result dialog layout with thirty-four identified views, grouped under result_layout,
 * win_layout and content containers and using three AVLoadingIndicatorView spinners. The
 * constructor resolves them all in one mapBindings pass into a thirty-five-slot array and copies
 * each slot into a typed public field, which callers then drive directly. Because the layout has
 * no variables, the binding lifecycle reduces to a dirty flag: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ResultDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Fields are declared alphabetically, so their order says nothing about layout position or
     * slot number; check the static block for the slot of each view.
     */
    public final ConstraintLayout action;
    public final AVLoadingIndicatorView avi;
    public final ImageView bgImg;
    public final ImageView btnImg;
    public final TextView btnOk;
    /**
     * btnTxt, btnImg and avi belong to the result_layout group, while winBtnTxt, winBtnImg and
     * winAvi belong to win_layout, so similar names address different containers.
     */
    public final TextView btnTxt;
    public final View centerBg;
    public final ImageView centerImg;
    public final ImageView centerImgGray;
    public final TextView centerTxt;
    public final ConstraintLayout content;
    public final Guideline guideTop;
    public final Guideline guideline2;
    public final Guideline guideline5;
    public final ImageView imgClose;
    public final ImageView ivValue;
    public final ImageView leftImg;
    public final ImageView leftImgGray;
    public final TextView leftTxt;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final AVLoadingIndicatorView multipleAvi;
    public final ConstraintLayout resultLayout;
    public final ImageView rightImg;
    public final ImageView rightImgGray;
    public final TextView rightTxt;
    public final TextView tvCoin;
    public final TextView tvContent;
    /**
     * Declared as AppCompatTextView rather than TextView, so the view with id tv_value must be
     * that class or a subclass.
     */
    public final AppCompatTextView tvValue;
    public final AVLoadingIndicatorView winAvi;
    public final ImageView winBtnImg;
    public final TextView winBtnTxt;
    public final TextView winCoinTxt;
    public final ImageView winImg;
    public final ImageView winImgGray;
    public final ConstraintLayout winLayout;

    static {
        // Ids fill slots 1 to 34 in the order they appear here, starting with result_layout at 1
        // and ending with guide_top at 34; with the root in slot 0 the array length becomes 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_layout, 1);
        sViewsWithIds.put(R.id.bg_img, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.guideline5, 4);
        sViewsWithIds.put(R.id.center_bg, 5);
        sViewsWithIds.put(R.id.center_img, 6);
        sViewsWithIds.put(R.id.center_img_gray, 7);
        sViewsWithIds.put(R.id.center_txt, 8);
        sViewsWithIds.put(R.id.left_img, 9);
        sViewsWithIds.put(R.id.left_img_gray, 10);
        sViewsWithIds.put(R.id.left_txt, 11);
        sViewsWithIds.put(R.id.right_img, 12);
        sViewsWithIds.put(R.id.right_img_gray, 13);
        sViewsWithIds.put(R.id.right_txt, 14);
        sViewsWithIds.put(R.id.btn_img, 15);
        sViewsWithIds.put(R.id.btn_txt, 16);
        sViewsWithIds.put(R.id.avi, 17);
        // The win_layout group starts at slot 18, following the result_layout views in slots 1 to
        // 17.
        sViewsWithIds.put(R.id.win_layout, 18);
        sViewsWithIds.put(R.id.win_img, 19);
        sViewsWithIds.put(R.id.win_img_gray, 20);
        sViewsWithIds.put(R.id.win_coin_txt, 21);
        sViewsWithIds.put(R.id.win_btn_img, 22);
        sViewsWithIds.put(R.id.win_avi, 23);
        sViewsWithIds.put(R.id.win_btn_txt, 24);
        // The content group, slots 25 to 32, comes after the win views and before img_close and
        // guide_top.
        sViewsWithIds.put(R.id.content, 25);
        sViewsWithIds.put(R.id.tv_coin, 26);
        sViewsWithIds.put(R.id.iv_value, 27);
        sViewsWithIds.put(R.id.tv_value, 28);
        sViewsWithIds.put(R.id.tv_content, 29);
        sViewsWithIds.put(R.id.action, 30);
        sViewsWithIds.put(R.id.multiple_avi, 31);
        sViewsWithIds.put(R.id.btn_ok, 32);
        sViewsWithIds.put(R.id.img_close, 33);
        sViewsWithIds.put(R.id.guide_top, 34);
    }

    public ResultDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // One tree walk fills all 35 slots, so the cost of finding views is paid once here instead
        // of on every access.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds);
        // Each slot is read by the index given to its id above; action is slot 30, so moving an id
        // in the static block without updating its index here would cast the wrong view.
        this.action = (ConstraintLayout) bindings[30];
        this.avi = (AVLoadingIndicatorView) bindings[17];
        this.bgImg = (ImageView) bindings[2];
        this.btnImg = (ImageView) bindings[15];
        this.btnOk = (TextView) bindings[32];
        this.btnTxt = (TextView) bindings[16];
        this.centerBg = (View) bindings[5];
        this.centerImg = (ImageView) bindings[6];
        this.centerImgGray = (ImageView) bindings[7];
        this.centerTxt = (TextView) bindings[8];
        this.content = (ConstraintLayout) bindings[25];
        // guideTop reads slot 34, the last one, which is why the array must have length 35 rather
        // than 34.
        this.guideTop = (Guideline) bindings[34];
        this.guideline2 = (Guideline) bindings[3];
        this.guideline5 = (Guideline) bindings[4];
        this.imgClose = (ImageView) bindings[33];
        this.ivValue = (ImageView) bindings[27];
        this.leftImg = (ImageView) bindings[9];
        this.leftImgGray = (ImageView) bindings[10];
        this.leftTxt = (TextView) bindings[11];
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.multipleAvi = (AVLoadingIndicatorView) bindings[31];
        this.resultLayout = (ConstraintLayout) bindings[1];
        this.rightImg = (ImageView) bindings[12];
        this.rightImgGray = (ImageView) bindings[13];
        this.rightTxt = (TextView) bindings[14];
        this.tvCoin = (TextView) bindings[26];
        this.tvContent = (TextView) bindings[29];
        this.tvValue = (AppCompatTextView) bindings[28];
        this.winAvi = (AVLoadingIndicatorView) bindings[23];
        this.winBtnImg = (ImageView) bindings[22];
        this.winBtnTxt = (TextView) bindings[24];
        this.winCoinTxt = (TextView) bindings[21];
        this.winImg = (ImageView) bindings[19];
        this.winImgGray = (ImageView) bindings[20];
        this.winLayout = (ConstraintLayout) bindings[18];
        setRootTag(view);
        // Runs only after every field is set, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock guards mDirtyFlags against invalidateAll calls from other threads during the
        // reset.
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
