/*
 * Gives fields for every part of a toolbar-rooted title bar, filled by one sixteen-slot mapping
 * pass. The parts are a title row with back button, logo and title text; a personal area with
 * avatar and red dot; a close icon; cash and rewards blocks with their amount texts; left and
 * right buttons; and a bottom view. No data is bound, so hasPendingBindings checks only the dirty
 * flag, set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

/**
 * Binding for the title bar with the cash and coin balances (layout_money_coin_title), included by the main, reward, exchange and game pages.
 */
public class ProfileRewardsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView avatar;
    public final ImageView backButton;
    public final View bottomBar;
    public final LinearLayout cashView;
    public final ImageView ivClose;
    public final ImageView ivLogo;
    public final ImageView leftButton;
    private long mDirtyFlags;
    public final FrameLayout personalButton;
    public final View redDot;
    public final LinearLayout rewardsView;
    public final ImageView rightButton;
    public final LinearLayout titleLayout;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView tvCoin;
    public final TextView tvMoney;

    public ProfileRewardsBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields, so the invalidate flag is bit 0, value 1.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Sixteen slots: the Toolbar root at 0 and the fifteen ids at 1 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.titleLayout = (LinearLayout) bindings[1];
        this.backButton = (ImageView) bindings[2];
        this.ivLogo = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[4];
        // personalButton is read from id profile_parent and cast to FrameLayout, not to a button
        // type.
        this.personalButton = (FrameLayout) bindings[5];
        this.avatar = (ImageView) bindings[6];
        this.redDot = (View) bindings[7];
        this.ivClose = (ImageView) bindings[8];
        // cashView and rewardsView come from ids cl_cash and cl_rewards and are cast to
        // LinearLayout, so those ids must name LinearLayouts in the layout.
        this.cashView = (LinearLayout) bindings[9];
        this.tvMoney = (TextView) bindings[10];
        this.rewardsView = (LinearLayout) bindings[11];
        this.tvCoin = (TextView) bindings[12];
        this.leftButton = (ImageView) bindings[13];
        this.rightButton = (ImageView) bindings[14];
        // bottomBar is typed as plain View, so any view type fits.
        this.bottomBar = (View) bindings[15];
        // The root is the Toolbar itself, exposed publicly. It has no id entry, so its tag is
        // cleared after mapping.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        }
        // No nested bindings, so only the own flag counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ProfileRewardsBinding inflate(LayoutInflater inflater) {
        // Detached inflation with a null parent, attachToRoot false and the default component.
        return inflate(inflater, null, false);
    }

    public static ProfileRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_money_coin_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        // Field names and ids differ at slots 5, 9 and 11 (profile_parent, cl_cash, cl_rewards);
        // the slot number is what links each id to its field.
        sViewsWithIds.put(R.id.profile_parent, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.red_dot, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.cl_cash, 9);
        sViewsWithIds.put(R.id.tv_money, 10);
        sViewsWithIds.put(R.id.cl_rewards, 11);
        sViewsWithIds.put(R.id.tv_coin, 12);
        sViewsWithIds.put(R.id.left_button, 13);
        sViewsWithIds.put(R.id.right_button, 14);
        sViewsWithIds.put(R.id.bottom_bar, 15);
    }
}
