/*
 * Collects the 23 id-bearing views of a redeem page into typed public fields: header texts, share
 * and code-entry sections, a tab strip, a view pager, a lightning widget and a loading indicator.
 * The constructor asks the library to walk the inflated tree once into a 24-slot array, with the
 * root at 0 and the static table's ids at 1 to 23. It then casts each field from its slot. No
 * variables or observed fields exist, so the only state is one dirty bit that invalidateAll sets
 * and executeBindings clears.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.widget.LightningView;
import clover.golden.redeem.rewards.match.tb.widget.NoScrollViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class RedeemPageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled with 23 id-to-slot pairs by the static block before any constructor can run.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout clEnterCode;
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clShare;
    public final ConstraintLayout clTop;
    public final TextView coinText;
    public final AppCompatEditText etEnterCode;
    public final ImageView imgClose;
    public final LightningView lightning;
    private final ConstraintLayout rootLayout;
    public final SmartTabLayout tab;
    public final TextView tvBottomContent;
    public final TextView tvCash;
    public final TextView tvCode;
    public final AppCompatTextView tvCopy;
    public final AppCompatTextView tvEnterCodeTitle;
    public final TextView tvEnterErrorTips;
    public final AppCompatTextView tvGetMore;
    public final TextView tvLeft;
    public final TextView tvMoney;
    public final AppCompatTextView tvSubmit;
    public final TextView tvTitle;
    public final TextView tvTopContent;
    public final NoScrollViewPager viewPager;
    /**
     * -1 means every bit is set, so the page is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public RedeemPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 is the root plus 23 ids; the array must be longer than the highest slot, 23 for
        // view_pager.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[21];
        this.clEnterCode = (ConstraintLayout) bindings[15];
        this.clHeader = (ConstraintLayout) bindings[4];
        this.clShare = (ConstraintLayout) bindings[11];
        this.clTop = (ConstraintLayout) bindings[1];
        this.coinText = (TextView) bindings[18];
        this.etEnterCode = (AppCompatEditText) bindings[17];
        this.imgClose = (ImageView) bindings[3];
        // Slot 9 is cast to LightningView and slot 23 to NoScrollViewPager, so those ids must name
        // views of those types or their subclasses, or the constructor throws ClassCastException.
        this.lightning = (LightningView) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 22 holds the tab strip, typed as SmartTabLayout.
        this.tab = (SmartTabLayout) bindings[22];
        this.tvBottomContent = (TextView) bindings[10];
        this.tvCash = (TextView) bindings[5];
        this.tvCode = (TextView) bindings[13];
        this.tvCopy = (AppCompatTextView) bindings[14];
        this.tvEnterCodeTitle = (AppCompatTextView) bindings[16];
        this.tvEnterErrorTips = (TextView) bindings[19];
        this.tvGetMore = (AppCompatTextView) bindings[8];
        this.tvLeft = (TextView) bindings[12];
        this.tvMoney = (TextView) bindings[7];
        this.tvSubmit = (AppCompatTextView) bindings[20];
        this.tvTitle = (TextView) bindings[2];
        this.tvTopContent = (TextView) bindings[6];
        this.viewPager = (NoScrollViewPager) bindings[23];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit, since zero observed fields were passed to the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has reset the flag; there are no included bindings, so nothing
            // else is consulted.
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
            // The whole pass: the flag is zeroed under the lock and no view is written.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.cl_header, 4);
        sViewsWithIds.put(R.id.tv_cash, 5);
        sViewsWithIds.put(R.id.tv_top_content, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_get_more, 8);
        sViewsWithIds.put(R.id.lightning, 9);
        sViewsWithIds.put(R.id.tv_bottom_content, 10);
        sViewsWithIds.put(R.id.cl_share, 11);
        sViewsWithIds.put(R.id.tv_left, 12);
        sViewsWithIds.put(R.id.tv_code, 13);
        sViewsWithIds.put(R.id.tv_copy, 14);
        // Slots 15 to 21 run from cl_enter_code through avi: container, title text, edit field,
        // coin text, error tips, submit text and indicator, in that order.
        sViewsWithIds.put(R.id.cl_enter_code, 15);
        sViewsWithIds.put(R.id.tv_enter_code_title, 16);
        sViewsWithIds.put(R.id.et_enter_code, 17);
        sViewsWithIds.put(R.id.coin_text, 18);
        sViewsWithIds.put(R.id.tv_enter_error_tips, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
        sViewsWithIds.put(R.id.avi, 21);
        sViewsWithIds.put(R.id.tab, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
