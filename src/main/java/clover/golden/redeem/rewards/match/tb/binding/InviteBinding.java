/*
 * Gives typed, public access to the root and the 26 id-bearing views of one screen: a top area
 * with a profile icon, id and code texts, six FrameLayout entries, two task cards each with a
 * LightningView, and a trailing image. mapBindings resolves every view once, in the constructor.
 * No included layout, variable or observable field is involved, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty mark. executeBindings
 * writes nothing to any view, so callers fill the views themselves.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.widget.LightningView;

public class InviteBinding extends ViewDataBinding {
    /**
     * Null because no slot is filled by an included layout. Every slot except 0 comes from
     * sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout clDaily;
    public final ConstraintLayout clDlTask;
    /**
     * The constructor casts slot 26 to ImageView, so the view with id cl_invite must be an
     * ImageView or construction throws ClassCastException.
     */
    public final ImageView clInvite;
    public final ConstraintLayout clTop;
    /**
     * Pending-rebind marks, guarded by synchronized(this). Any nonzero value means a pass is due.
     */
    private long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView copyTxt;
    /**
     * LightningView in slot 19, inside the second task card's id range (14 to 19). The other
     * LightningView, lightning, sits in slot 25.
     */
    public final LightningView dlLightning;
    public final ImageView imgClose;
    public final ImageView imgDailyTask;
    public final ImageView imgDlTask;
    public final ImageView imgIcon;
    public final TextView inviteCodeTxt;
    public final LightningView lightning;
    public final FrameLayout profileIconParent;
    public final FrameLayout rvLeaderboard;
    public final FrameLayout rvLuckyGame;
    public final FrameLayout rvRedeemCash;
    public final FrameLayout rvRedeemRewards;
    public final FrameLayout rvSetting;
    public final FrameLayout rvWall;
    public final AppCompatTextView tvDaily;
    public final TextView tvDailyBottom;
    public final TextView tvDailyTop;
    public final AppCompatTextView tvDl;
    public final TextView tvDlBottom;
    public final TextView tvDlTop;
    public final TextView tvId;

    public InviteBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field slots, because nothing here is observed.
        super(bindingComponent, root, 0);
        // Starts at -1 so the binding counts as pending even before invalidateAll runs.
        this.mDirtyFlags = -1;
        // The array has 27 slots: slot 0 for the root and slots 1 to 26 from the id map. For
        // example, R.id.cl_daily maps to 20, which becomes clDaily.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.clDaily = (ConstraintLayout) bindings[20];
        this.clDlTask = (ConstraintLayout) bindings[14];
        this.clInvite = (ImageView) bindings[26];
        this.clTop = (ConstraintLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag used during mapping. setRootTag then links this binding to root.
        this.rootLayout.setTag(null);
        this.copyTxt = (TextView) bindings[6];
        this.dlLightning = (LightningView) bindings[19];
        this.imgClose = (ImageView) bindings[7];
        this.imgDailyTask = (ImageView) bindings[21];
        this.imgDlTask = (ImageView) bindings[15];
        this.imgIcon = (ImageView) bindings[3];
        this.inviteCodeTxt = (TextView) bindings[5];
        this.lightning = (LightningView) bindings[25];
        this.profileIconParent = (FrameLayout) bindings[2];
        this.rvLeaderboard = (FrameLayout) bindings[10];
        this.rvLuckyGame = (FrameLayout) bindings[11];
        this.rvRedeemCash = (FrameLayout) bindings[9];
        this.rvRedeemRewards = (FrameLayout) bindings[8];
        this.rvSetting = (FrameLayout) bindings[13];
        this.rvWall = (FrameLayout) bindings[12];
        this.tvDaily = (AppCompatTextView) bindings[24];
        this.tvDailyBottom = (TextView) bindings[23];
        this.tvDailyTop = (TextView) bindings[22];
        this.tvDl = (AppCompatTextView) bindings[18];
        this.tvDlBottom = (TextView) bindings[17];
        this.tvDlTop = (TextView) bindings[16];
        this.tvId = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and requests a pass. With no children there is nothing to
            // pass the invalidation on to.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's marks are checked, since it contains no child binding.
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
            // Clears the marks inside the lock. No view is updated, so a rebind pass leaves the
            // screen as it is.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // No included layouts, so mapBindings resolves every slot by id or as the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 26 without gaps, matching the array size of 27 used in the
        // constructor.
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.profile_icon_parent, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.tv_id, 4);
        sViewsWithIds.put(R.id.invite_code_txt, 5);
        sViewsWithIds.put(R.id.copy_txt, 6);
        sViewsWithIds.put(R.id.img_close, 7);
        sViewsWithIds.put(R.id.rv_redeem_rewards, 8);
        sViewsWithIds.put(R.id.rv_redeem_cash, 9);
        sViewsWithIds.put(R.id.rv_leaderboard, 10);
        sViewsWithIds.put(R.id.rv_lucky_game, 11);
        sViewsWithIds.put(R.id.rv_wall, 12);
        sViewsWithIds.put(R.id.rv_setting, 13);
        sViewsWithIds.put(R.id.cl_dl_task, 14);
        sViewsWithIds.put(R.id.img_dl_task, 15);
        sViewsWithIds.put(R.id.tv_dl_top, 16);
        sViewsWithIds.put(R.id.tv_dl_bottom, 17);
        sViewsWithIds.put(R.id.tv_dl, 18);
        sViewsWithIds.put(R.id.dl_lightning, 19);
        sViewsWithIds.put(R.id.cl_daily, 20);
        sViewsWithIds.put(R.id.img_daily_task, 21);
        sViewsWithIds.put(R.id.tv_daily_top, 22);
        sViewsWithIds.put(R.id.tv_daily_bottom, 23);
        sViewsWithIds.put(R.id.tv_daily, 24);
        sViewsWithIds.put(R.id.lightning, 25);
        sViewsWithIds.put(R.id.cl_invite, 26);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
