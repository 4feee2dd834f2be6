/*
 * Screen body for the lucky panel task: shows a base coin total, the remaining chance count and a
 * horizontal list of chance items, and runs each draw. The panel button triggers onStart, which
 * starts the spin and, 3.5 s later, picks rewardIndex from the loaded config (6 if there is none),
 * maps it to a board cell, and passes that cell to setTargetIndex. The panel then slows, stops and
 * calls onFinish, which uses up one chance and pays out rewards.get(rewardIndex) as coin rain or
 * cash. While attached, it listens on EventBus so that ChanceUpdateEvent refreshes the count.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.base.common.helper.StoreNavigator;
import clover.golden.redeem.rewards.match.tb.binding.SecondaryTaskViewBinding;
import clover.golden.redeem.rewards.match.tb.config.ConfigStorage;
import clover.golden.redeem.rewards.match.tb.config.SecondaryAllConfig;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.main.CashRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.SecondaryTipsDialog;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.SecondaryTaskManager;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.adapter.ChanceListAdapter;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.event.ChanceUpdateEvent;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.model.RewardItem;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel.GameListener;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel.LuckyMonkeyPanelView;
import clover.golden.redeem.rewards.match.tb.utils.AppLauncher;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskView extends FrameLayout {

    private SecondaryTaskViewBinding binding;
    private CoinRewardAnimator coinHelper;
    private CashRewardAnimator cashHelper;
    /**
     * Index into LuckyMonkeyPanelView.rewards, not into board cells; written by the delayed pick
     * and read by onFinish of the same draw.
     */
    private int rewardIndex;
    /**
     * Handle of the latest delayed target pick; each onStart replaces it.
     */
    private Disposable timerSubscription;

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = SecondaryTaskViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Hides the profile block and shows a close button; getContext() must be an Activity for
        // the finish cast.
        findViewById(R.id.profile_parent).setVisibility(GONE);
        View closeView = findViewById(R.id.iv_close);
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(v -> ((Activity)getContext()).finish());

        coinHelper = new CoinRewardAnimator(this);
        cashHelper = new CashRewardAnimator(this);

        binding.panelView.setGameListener(new GameListener() {
            @Override
            public void onDisabledClick() {
                // Opens the same tips dialog as the tips image; getContext() must be an
                // AppCompatActivity.
                SecondaryTipsDialog.newInstance(((AppCompatActivity)getContext()).getSupportFragmentManager()).showDialog();
            }

            @Override
            public void onStart() {
                // The spin begins now, and the target arrives later, so the board turns for at
                // least 3.5 s before slowing.
                binding.panelView.start();
                timerSubscription = DelayUtils.scheduleAfter(new NoOpConsumer<String>(){
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        SecondaryAllConfig config = ConfigStorage.loadSecondaryConfig();
                        // Without a config, the draw pays rewards.get(6), the type 4097 entry
                        // worth 100000.
                        rewardIndex = 6;
                        if (config != null) {
                            rewardIndex = config.selectStep().selectIndex();
                        }

                        // mapIndex turns the reward-list index into a board position; this is
                        // needed because cell i of the panel's items is not rewards.get(i).
                        binding.panelView.setTargetIndex(SecondaryTaskManager.mapIndex(rewardIndex));
                    }
                }, 3500L);

                // The count shown here is not yet reduced; decrementChance runs only in onFinish.
                refreshChances();
            }

            @Override
            public void onFinish() {
                // A chance is used up only when a draw completes, and the panel is disabled as
                // soon as none remain.
                SecondaryTaskManager.decrementChance();
                binding.panelView.setEnable(SecondaryTaskManager.getChance() > 0);

                // The payout indexes rewards directly with rewardIndex, not with the mapped board
                // position.
                RewardItem reward = LuckyMonkeyPanelView.rewards.get(rewardIndex);
                if (reward.getType() == 4097) {
                    // Coin amounts are truncated to int for the coin rain; every other type goes
                    // to the cash animator with the float value.
                    coinHelper.playCoinRain((int)reward.getValue(), "secondary_task", null);
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_window_getcoin");
                } else {
                    cashHelper.collectCash(reward.getValue(), "secondary_task", null);
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_window_getcash");
                }

                refreshChances();
            }
        });

        // 基础资金
        int base = AppPreferences.getTotalCoinValue() - AppPreferences.getCurrentCoinValue();
        // The same difference is passed to rewardByCoin and shown with thousands grouping; it is
        // computed only once, at construction.
        SecondaryTaskManager.rewardByCoin(base);

        // 显示资金
        binding.secondaryTitle.secondaryCoinTxt.setText(MoneyFormatter.formatThousands(base));

        // Sets the initial count and button state before any update event can arrive.
        refreshChances();

        binding.secondaryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the list returned by getTaskItems(), and its rows are laid out
        // horizontally.
        binding.secondaryRecycler.setAdapter(new ChanceListAdapter(R.layout.secondary_chance_item, SecondaryTaskManager.getTaskItems()));

        binding.btnBg.setOnClickListener(v -> {
            // Launches the fixed package if it is installed; otherwise opens its store listing.
            if (DimenUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade")) {
                AppLauncher.startApp(((Activity)getContext()), "com.mini.joy.casual.gamebox.arcade");
            } else {
                StoreNavigator.openMarket("com.mini.joy.casual.gamebox.arcade");
            }

        });

        binding.secondaryTitle.tipsImg.setOnClickListener(v -> {
            SecondaryTipsDialog.newInstance(((AppCompatActivity)getContext()).getSupportFragmentManager()).showDialog();
        });
    }

    /**
     * EventBus delivers on the posting thread by default, and this handler updates views, so
     * ChanceUpdateEvent must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(ChanceUpdateEvent event) {
        refreshChances();
    }

    private void refreshChances() {
        // Example: with 3 chances, the label gets a colon, the count shows " 3", and the panel is
        // enabled; with 0, the panel is disabled and taps reach the overlay that opens the tips
        // dialog.
        int chances = SecondaryTaskManager.getChance();
        binding.chanceTxt.setText(ResourceUtils.getString(R.string.secondary_chance) + ":");
        binding.chanceCount.setText(" " + chances);

        binding.panelView.setEnable(chances > 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending target pick after detach; unregistering pairs with the register in
        // onAttachedToWindow, keeping one registration per attach.
        DisposableUtils.disposeQuietly(timerSubscription);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Lets the owner play the cash animation for rewards from other sources, tagged with from.
     */
    public void addCash(float cash, String from) {
        cashHelper.collectCash(cash, from, null);
    }
}
