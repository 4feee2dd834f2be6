/*
 * Runs a hub screen that shows the user's id, avatar and invite code and sends taps on to the
 * rewards and cash exchange, daily coins, invite, leaderboard, offer wall and settings screens.
 * Several entries depend on AppPreferences.isServerShielded: when it is false the redeem and
 * invite rows are hidden and the rewards and cash taps do nothing. A handler loop replays the
 * daily animation while a daily reward is ready, and a clipboard listener shows a toast when the
 * share code lands on the clipboard. Both start from initView and are torn down in onDestroy, and
 * an EVENT_BACK_MAIN message closes the screen.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.binding.InviteBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.ui.daily.DailyCoinsActivity;
import clover.golden.redeem.rewards.match.tb.ui.effect.TouchScales;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.LeaderboardFragment;
import clover.golden.redeem.rewards.match.tb.ui.main.CommonRewardActivity;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.redeem.rewards.match.tb.ui.setting.SettingActivity;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeCoreActivity extends BaseActivity<InviteBinding> implements ClipboardManager.OnPrimaryClipChangedListener, View.OnClickListener, RewardCallback {

    private int currentType = -1;
    private String shareCode;
    private ClipboardManager clipboardManager;
    /**
     * Bound to the looper of the thread that creates the activity; it drives refreshRunnable and
     * is cleared by stopPolling.
     */
    private Handler handler = new Handler();
    // Replays the daily entry animation every 5 seconds
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            binding.lightning.stopAnimation();
            binding.lightning.playAnimation(2, 1000L);
            // Removing first keeps at most one pending copy, even if the runnable was also posted
            // from startPolling.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 5000L);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_core;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Fetched before registerClipListener and setupContent, which both use it; both paths
        // check for a null service.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initStatusBar();

        TouchScales.applyTo(this,
                binding.rvRedeemRewards, binding.rvRedeemCash,
                binding.rvLeaderboard, binding.rvWall, binding.rvSetting,
                binding.clDaily, binding.clInvite);
        binding.imgClose.setOnClickListener(v -> finish());
        registerClipListener();
        setupContent();
    }

    private void setupContent() {
        // Expects UserStorage to hold a user, since its result is used directly here and again in
        // loadShareCode.
        UserResponse user = UserStorage.getUser();
        int uid = user.getUserId();
        binding.tvId.setText(ResourceUtils.getFormattedString(R.string.exchange_redeem_id, String.valueOf(uid)));
        String avatar = user.getAvatarUrl();
        if (!TextUtils.isEmpty(avatar)) {
            // Circle-cropped avatar cached on disk, with the default head image as placeholder;
            // without an avatar URL the view keeps its layout image.
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_personal_head)).into(binding.imgIcon);
        }
        binding.clDaily.setOnClickListener(this::onDailyClick);
        binding.clInvite.setOnClickListener(this::onShareClick);
        binding.clDlTask.setOnClickListener(v -> startActivity(new Intent(this, SecondaryTaskActivity.class)));
        // The same flag gates clickRewards and clickCash, so the hidden rows and the inactive taps
        // go together.
        if (!AppPreferences.isServerShielded()) {
            binding.rvRedeemRewards.setVisibility(View.GONE);
            binding.rvRedeemCash.setVisibility(View.GONE);
            binding.clInvite.setVisibility(View.GONE);
        }

        startPolling();
        loadShareCode();
        // Copies only once a share code is loaded; the clip change then reaches
        // onPrimaryClipChanged and its toast.
        binding.copyTxt.setOnClickListener(v -> {
            if (clipboardManager != null && shareCode != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("share_code", shareCode));
            }
        });
    }

    /**
     * The animation loop is posted only when the flag is true and DailyCoinsConfig reports a ready
     * reward; otherwise nothing is posted.
     */
    private void startPolling() {
        if (AppPreferences.isServerShielded()) {
            if (DailyCoinsConfig.getInstance().hasReadyReward()) {
                handler.post(refreshRunnable);
            }
        }
        long today = DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime();
        long adTs = DateUtils.startOfDay(AppPreferences.getFacebookRewardTime()).getTime();
    }

    private void onShareClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_click");
        CashCrazyHelper.openCrazyPage(this);
    }

    /**
     * Posts EVENT_REFRESH_TIPS, then cancels the loop and removes the clipboard listener so that
     * neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
        stopPolling();
        release();
        unregisterClipListener();
        release();
    }

    /**
     * Cancels any pending run and stops the animation that is currently playing.
     */
    private void stopPolling() {
        handler.removeCallbacks(refreshRunnable);
        binding.lightning.stopAnimation();
    }

    /**
     * Stops the loop before opening the daily screen; it stays stopped for the rest of this
     * activity, since startPolling is only called from setupContent.
     */
    private void onDailyClick(View view) {
        stopPolling();
        Intent intent = new Intent(this, DailyCoinsActivity.class);
        startActivity(intent);
    }


    /**
     * Opens the exchange screen with type 1 only while the flag is true; the click event is logged
     * either way.
     */
    public void clickRewards(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        if (AppPreferences.isServerShielded()) {
            ExchangeActivity.start(this, 1);
        }
    }

    /**
     * Same as clickRewards but with type 2; the event is logged even when the flag blocks the
     * screen.
     */
    public void clickCash(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (AppPreferences.isServerShielded()) {
            ExchangeActivity.start(this, 2);
        }
    }

    @Override
    public void onItemSelected(int index) {
    }

    /**
     * EVENT_BACK_MAIN, which the cash fragment's earn buttons post, finishes this screen; every
     * other message goes unchanged to the base class.
     */
    @Override
    @Subscribe
    public void onMessageEvent(String msg) {
        boolean isBack = false;
        switch (msg) {
            case "EVENT_BACK_MAIN":
                isBack = true;
                break;
            default:
                super.onMessageEvent(msg);
                break;
        }
        if (isBack) {
            finish();
        }
    }

    /**
     * Shows the toast only when the first clip item's text equals shareCode, whoever set it; any
     * exception, such as a missing clip, is swallowed.
     */
    @Override
    public void onPrimaryClipChanged() {
        try {
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip()
                    .getItemCount() > 0 && TextUtils.equals(clipboardManager.getPrimaryClip()
                    .getItemAt(0).getText(), shareCode)) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_copied, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The label is set only for a non-empty code, while shareCode keeps whatever the user record
     * holds, null included.
     */
    private void loadShareCode() {
        shareCode = UserStorage.getUser().getInviteCode();
        if (!TextUtils.isEmpty(shareCode)) {
            binding.inviteCodeTxt.setText(ResourceUtils.getString(R.string.crazy_code) + shareCode);
        }
    }

    /**
     * Routes by view id: the rewards pair and the cash pair go through the flag-gated handlers,
     * the others open their screens directly, and an unknown id does nothing.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.cl_rewards && i != R.id.rv_redeem_rewards) {
            if (i != R.id.cl_cash && i != R.id.rv_redeem_cash) {
                if (i == R.id.cl_daily) {
                    onDailyClick(null);
                } else if (i == R.id.cl_invite) {
                    onShareClick(null);
                } else if (i == R.id.rv_leaderboard) {
                    onLeaderboardClick(view);
                } else if (i == R.id.rv_wall) {
                    onOfferWallClick(view);
                } else if (i == R.id.rv_setting) {
                    onSettingClick(view);
                }
            } else {
                clickCash(view);
            }
        } else {
            clickRewards(view);
        }
    }

    private void onSettingClick(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void onOfferWallClick(View view) {
        // Only posts EVENT_OFFER_WALL on the event bus; this method opens no screen itself.
        EventBus.getDefault().post("EVENT_OFFER_WALL");
    }

    private void onLeaderboardClick(View view) {
        CommonRewardActivity.startFragment(this, LeaderboardFragment.class, false);
    }

    /**
     * Returns early when getSystemService gave no clipboard service, so no listener is added.
     */
    private void registerClipListener() {
        if (this.clipboardManager == null) {
            return;
        }
        this.clipboardManager.addPrimaryClipChangedListener(this);
    }

    private void unregisterClipListener() {
        if (this.clipboardManager == null) {
            return;
        }
        this.clipboardManager.removePrimaryClipChangedListener(this);
    }

    @Override
    public void onCashEarned(float amount, String currency) {

    }

    @Override
    public void onRewardClaimed(int reward, String type) {

    }

    @Override
    public void onTaskCompleted(int taskId, String reward) {

    }

    private void release() {
    }
}
