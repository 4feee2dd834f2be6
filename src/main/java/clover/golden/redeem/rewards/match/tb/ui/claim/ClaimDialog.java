/*
 * Shows a daily check-in dialog whose pager holds two pages: a claim page with a six-cell reward
 * grid plus a seventh footer cell, and a follow-up page that either offers to double the newest
 * reward through a rewarded ad or, after the sixth day, only lets the user close. The list of
 * DailyRewardState loaded in onCreate holds one entry per claimed day, and it decides today's
 * slot, whether today is already claimed and which follow-up page is built. Claiming appends an
 * entry, saves the list and moves the pager to page two. Doubling multiplies the amount waiting in
 * pendingReward. On dismiss that amount goes to the OnClaimListener, and the AdTimer double-skip
 * count is updated.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardDialogSecondBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardDialogSecondSevenBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardFirstBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardItemBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardSevenItemBinding;
import clover.golden.redeem.rewards.match.tb.binding.NoScrollPagerBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.TigerConfig;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.widget.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ClaimDialog extends BaseDialogFragment<NoScrollPagerBinding> implements View.OnClickListener {

    /**
     * Hands the manager to the base dialog through setFragmentManager, so callers get a ready
     * instance without building one themselves.
     */
    public static ClaimDialog newInstance(FragmentManager fm) {
        ClaimDialog dialog = new ClaimDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @Override public int getLayoutId() {
        return R.layout.daily_reward_dialog;
    }

    /**
     * One cell of the six-day grid: day is 1-based, amount comes from the chosen reward table, and
     * current marks the slot for today's claim.
     */
    class DayItem {
        int day;
        int amount;
        boolean claimed;//true means can show frame for item.
        boolean current;

        public DayItem(int day, int amount, boolean claimed, boolean current) {
            this.day = day;
            this.amount = amount;
            this.claimed = claimed;
            this.current = current;
        }
    }

    /**
     * Feeds DayItem cells to the grid; each cell inflates DailyRewardItemBinding and convert hands
     * the item to the holder.
     */
    private class DayItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DayItem, DayItemHolder> {
        public DayItemAdapter(List<DayItem> data) {
            super(data);
        }

        @Override protected DayItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new DayItemHolder(
                    DailyRewardItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent, false));
        }

        @Override protected void convert(DayItemHolder holder, DayItem item) {
            holder.setItem(item);
        }
    }

    private class DayItemHolder extends BaseBindingViewHolder<DayItem, DailyRewardItemBinding> {

        public DayItemHolder(DailyRewardItemBinding binding) {
            super(binding);
        }

        /**
         * Selected state and the coin background follow current. The frame is INVISIBLE rather
         * than GONE when unclaimed, so every cell keeps the same layout, and one coin image serves
         * days 1 to 3 while another serves later days.
         */
        @Override public void setItem(DayItem item) {
            super.setItem(item);
            binding.tvTitle.setSelected(item.current);
            binding.getRoot().setSelected(item.current);
            binding.ivCoinBg.setVisibility(item.current ? View.VISIBLE : View.GONE);
            binding.tvTitle.setText("DAY" + item.day);
            binding.tvCoin.setText(MoneyFormatter.formatThousands(item.amount));
            binding.tvCoin.setSelected(item.current);
            binding.viewFrame.setVisibility(item.claimed ? View.VISIBLE : View.INVISIBLE);
            if (item.day <= 3) {
                binding.ivCoin.setImageResource(R.mipmap.img_seven_days_gold_coins);
            } else {
                binding.ivCoin.setImageResource(R.mipmap.img_seven_days_gold_coin_more);
            }
        }
    }

    /**
     * One entry per claimed day, in order; the last entry is the most recent claim, and the size
     * is the number of days claimed so far.
     */
    private ArrayList<DailyRewardState> rewardStates;
    /**
     * True when the newest entry's dailyStartTime equals today's start-of-day millis; it gates
     * both claiming and opening directly on page two.
     */
    private boolean claimedToday;
    /**
     * Whether the newest entry was already doubled, so the double button does not start a second
     * ad.
     */
    private boolean doubleReward;
    /**
     * doubleShown and doubleClicked only feed the skip-count update in onDismiss.
     */
    private boolean doubleShown;
    private boolean doubleClicked;
    /**
     * Factor for the doubling animation and credit, also shown in the page-two labels as "x2".
     */
    private int multiplier = 2;
    /**
     * Coins reported to the listener on dismiss; 0 means nothing is reported.
     */
    private int pendingReward;
    private OnClaimListener closeListener;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from storage becomes an empty list, so the size checks below and in the holders
        // need no null case.
        rewardStates = AppPreferences.getDailyRewardData();
        if (rewardStates == null) {
            rewardStates = new ArrayList<>();
        }
        if (rewardStates.size() > 0) {
            DailyRewardState dailyRewardState = rewardStates.get(rewardStates.size() - 1);
            // Exact millisecond match of two start-of-day values; any entry from an earlier day
            // leaves claimedToday false.
            claimedToday = dailyRewardState.dailyStartTime
                    == DateUtils.startOfDay(
                    TimeManager.getInstance().getCurrentTime()).getTime();
            doubleReward = dailyRewardState.doubleReward;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "dailybonus_window_show");

        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                // Always two pages: position 0 is the claim page and position 1 is one of two
                // follow-up layouts.
                return 2;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override public Object instantiateItem(ViewGroup container, int position) {
                BaseBindingViewHolder holder;
                if (position == 0) {
                    holder =
                            new FirstPageHolder(
                                    DailyRewardFirstBinding.inflate(
                                            LayoutInflater.from(container.getContext()),
                                            container, false));
                } else {// sixth day was claimed on an earlier day
                    // Example: six entries with the sixth dated yesterday, or seven entries with
                    // the bonus taken today, gives the seven-day page. Six entries with the sixth
                    // dated today gives the doubling page.
                    if(rewardStates != null
                            && rewardStates.size() >= 6
                            && DateUtils.startOfDay(
                            TimeManager.getInstance().getCurrentTime()).getTime()
                            > rewardStates.get(5).dailyStartTime){
                        holder =
                                new SevenDayPageHolder(
                                        DailyRewardDialogSecondSevenBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
                    }else {
                        holder =
                                new SecondPageHolder(
                                        DailyRewardDialogSecondBinding.inflate(
                                                LayoutInflater.from(container.getContext()), container, false));
                    }
                }
                // The string argument carries no data for these holders; setItem does all the
                // binding.
                holder.setItem("");
                container.addView(holder.itemView);
                // The tag lets refreshCurrentPage find the holder again from the pager's child
                // view.
                holder.itemView.setTag(holder);
                return holder.itemView;
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Already claimed today, so the dialog opens on page two without a swipe animation.
        if (claimedToday) {
            showSecondPage(false);
        }
    }

    /**
     * Makes the dialog window fill the screen with no decor padding, and gives it a ColorDrawable
     * background with the default color 0, which is transparent. adjustWindow runs before the
     * attributes are applied.
     */
    @Override public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            this.getActivity()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(outMetrics);
            Window window = this.getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * The listener fires at most once per dismiss, and only with a positive amount. After a
     * doubling in this session the amount already includes the multiplier.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null && pendingReward > 0) {
            closeListener.onClaim(pendingReward);
        }
        // The skip count only changes when the double page was shown. Skipping the double adds one
        // to the count; pressing it resets the count to 0.
        if (doubleShown) {
            if (doubleClicked) {
                AdTimer.setDoubleSkipCount(0);
            } else {
                AdTimer.setDoubleSkipCount(AdTimer.getDoubleSkipCount() + 1);
            }
        }
    }

    /**
     * Every view that uses this dialog as its click listener closes it.
     */
    @Override public void onClick(View v) {
        this.dismissAllowingStateLoss();
    }

    public void setCloseListener(OnClaimListener closeListener) {
        this.closeListener = closeListener;
    }

    private class FirstPageHolder extends BaseBindingViewHolder<String, DailyRewardFirstBinding> {
        private DayItemAdapter dayAdapter;
        private DailyRewardSevenItemBinding sevenItemBinding;

        public FirstPageHolder(DailyRewardFirstBinding binding) {
            super(binding);
            // A large camera distance flattens the perspective of any 3D rotation the page
            // transformer applies to this page.
            itemView.setCameraDistance(18000);
        }

        @Override public void setItem(String data) {
            super.setItem(data);
            binding.imgClose.setOnClickListener(v -> ClaimDialog.this.dismissAllowingStateLoss());
            binding.actionLayout.setOnClickListener(this::onClaimClick);
            // Three columns turn the six day cells into two rows, with the seventh cell added
            // below as a footer.
            dayAdapter = new DayItemAdapter(createDayItems());
            binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            sevenItemBinding =
                    DailyRewardSevenItemBinding.inflate(getLayoutInflater(), null, false);
            View itemView = sevenItemBinding.getRoot();
            long todayDayTime = DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime();
            // Requires exactly six entries: the footer is highlighted only while the seventh claim
            // is pending today. With seven entries it stays plain.
            if(rewardStates != null && rewardStates.size() == 6
                    && todayDayTime > rewardStates.get(5).dailyStartTime){
                sevenItemBinding.getRoot().setSelected(true);
                sevenItemBinding.tvTitle.setSelected(true);
            }
            dayAdapter.addFooterView(itemView);
            // Params are read only after dayAdapter.addFooterView(itemView). A root inflated with a null
            // parent has none, and the cast needs LinearLayout params.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            ((LinearLayout.LayoutParams) lp).height =
                    getItemHeight();
            // The 4dp margin on each side matches the six 4dp gaps subtracted in getItemHeight.
            int margin = DimenUtils.dpToPx(4);
            ((LinearLayout.LayoutParams) lp).setMargins(margin, margin, margin, margin);
            // The adapter is bound only after the footer and its sizing are set.
            dayAdapter.bindToRecyclerView(binding.recycler);

            if (claimedToday) {
                // Disabling the button is a second guard alongside the claimedToday check in
                // onClaimClick.
                binding.actionLayout.setEnabled(false);
            }
        }

        private void onClaimClick(View view) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "dailybonus_window_claim");
            // When offline, this shows the network dialog and closes without recording a claim, so
            // the user can try again later.
            if (!ApiClient.isNetworkAvailable(getContext())) {
                NetworkDialog.newInstance(getFragmentManager()).showNow();
                dismissAllowingStateLoss();
                return;
            }
            if (claimedToday) {
                return;
            }
            // Days 1 to 6. getCurrentReward runs before the append, while the current index still
            // equals the list size. Example: two entries, the last from yesterday, gives index 2
            // (DAY3). After the append, size - 1 is 2, so the same cell gets its frame and its
            // amount becomes pendingReward.
            if (rewardStates.size() < 6) {
                int value = getCurrentReward();
                rewardStates.add(new DailyRewardState(
                        DateUtils.startOfDay(
                                TimeManager.getInstance().getCurrentTime()).getTime(),
                        value, false));
                int index = rewardStates.size() - 1;
                DayItem dayItem = dayAdapter.getItem(index);
                dayItem.claimed = true;
                dayAdapter.notifyItemChanged(index);
                pendingReward = dayItem.amount;
            } else {
                // Seventh claim: the entry stores 0 coins and is marked doubled, so no coins are
                // reported. The reward is 3 free knife plays, 3 free tiger plays and 10 lucky
                // counts instead.
                rewardStates.add(new DailyRewardState(
                        DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime(),
                        0, true));

                KnifeConfig.getInstance()
                        .setFreeCountAny(KnifeConfig.getInstance().getFreeCountAny() +
                                3);
                TigerConfig.getInstance().setCompletelyFreeCount(TigerConfig.getInstance().getCompletelyFreeCount() +
                        3);
                LuckyGameStorage.setLuckyCount(LuckyGameStorage.getLuckyCount() + 10);
                showViewFrame();
            }
            // The list is saved before the page flips, so a crash after this point cannot repeat
            // the claim.
            AppPreferences.setDailyRewardData(rewardStates);
            claimedToday = true;
            // Posted so the page change runs after this click finishes. refreshCurrentPage then
            // rebinds page two, which shows the new entry's value and sets doubleShown because
            // page 1 is now current.
            itemView.post(() -> {
                showSecondPage(true);
                refreshCurrentPage();
            });
            binding.actionLayout.setEnabled(false);
            AppPreferences.setDailyAutoRewardTime(
                    DateUtils.startOfDay(TimeManager.getInstance().getCurrentTime()).getTime());
            AppPreferences.saveDailyLastRewardTime();
            DailyCoinsConfig.getInstance().increaseCount(4);
            // The event suffix is the number of claimed days, for example dailybonus_check_3 after
            // the third claim.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "dailybonus_check_" + rewardStates.size());
        }

        void showViewFrame() {
            sevenItemBinding.viewFrame.setVisibility(View.VISIBLE);
        }

        private ArrayList<DayItem> createDayItems() {
            ArrayList<DayItem> items = new ArrayList<>();
            int [] amount;
            // the reward table depends on the total coin value
            if(AppPreferences.getTotalCoinValue() < 9.5E06){
                amount = ClaimConstants.amounts;
            }else {
                amount = ClaimConstants.points;
            }
            // Cells with index below the entry count get a frame. Example: two entries, the last
            // from yesterday, frame DAY1 and DAY2, and index 2 makes DAY3 current. With six
            // entries none of the six cells is current.
            int claimed = rewardStates != null ? rewardStates.size() : 0;
            int currentDay = getCurrentDayIndex();
            for (int i = 0; i < 6; i++) {
                DayItem item = new DayItem(i + 1, amount[i], claimed > i, currentDay == i);
                items.add(item);
            }
            return items;
        }

        /**
         * Returns the list size when the newest entry is from an earlier day, or size - 1 when it
         * is from today. Example: three entries, the last from today, gives 2; the last from
         * yesterday gives 3. An empty list gives 0.
         */
        private int getCurrentDayIndex() {
            int currentDay = 0;
            if (rewardStates != null && rewardStates.size() > 0) {
                currentDay = rewardStates.get(rewardStates.size() - 1).dailyStartTime ==
                        DateUtils.startOfDay(
                                TimeManager.getInstance().getCurrentTime()).getTime() ?
                        rewardStates.size() - 1 : rewardStates.size();
            }
            return currentDay;
        }

        /**
         * Indexes the reward table by the current day index. The caller only reaches this with
         * fewer than six entries, which keeps the index at 5 or below.
         */
        private int getCurrentReward() {
            int[] amount;
            if(AppPreferences.getTotalCoinValue() < 9.5E06){
                amount = ClaimConstants.amounts;
            }else {
                amount = ClaimConstants.points;
            }
            return amount[getCurrentDayIndex()];
        }
    }

    /**
     * Shows the newest claim's value and offers to multiply it through a rewarded ad.
     */
    private class SecondPageHolder extends
            BaseBindingViewHolder<String, DailyRewardDialogSecondBinding> {

        private ValueAnimator animator;

        public SecondPageHolder(DailyRewardDialogSecondBinding binding) {
            super(binding);
            itemView.setCameraDistance(18000);
        }

        @Override public void setItem(String data) {
            super.setItem(data);
            ViewGroup.LayoutParams lp = binding.recycler.getLayoutParams();
            // Three rows of cell height plus six 4dp gaps, one above and one below each row.
            lp.height = getItemHeight() * 3 + DimenUtils.dpToPx(4) * 6;
            binding.imgClose.setOnClickListener(v -> ClaimDialog.this.dismissAllowingStateLoss());
            // Set only when this page is the current one, so binding it offscreen does not count
            // for the skip count in onDismiss.
            if (ClaimDialog.this.binding.viewPager.getCurrentItem() == 1) {
                doubleShown = true;
            }
            binding.actionLayout.setOnClickListener(this::onDoubleClick);
            binding.countText.setText("x" + multiplier);
            binding.btnOk.setText(getString(R.string.dialog_multipe_coin_action, multiplier));
            // With an empty list the coin text keeps its layout default.
            if (rewardStates != null && rewardStates.size() > 0) {
                binding.coinText.setText(MoneyFormatter.formatThousands(
                        rewardStates.get(rewardStates.size() - 1).rewardValue));
            }
        }

        private void onDoubleClick(View view) {
            // Recorded even when already doubled, so the skip count is reset on dismiss either
            // way.
            doubleClicked = true;
            // The ad is offered only while the newest entry is undoubled, so a second press after
            // doubling only records the click.
            if (!doubleReward) {
                showDoubleAd(rewardStates.get(rewardStates.size() - 1).rewardValue);
            }
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "dailybonus_window_double_click");
        }

        /**
         * Without a context the dialog simply closes. Otherwise the button is hidden and disabled
         * behind a loading spinner until an ad callback restores it.
         */
        private void showDoubleAd(int base) {
            if (getContext() == null) {
                ClaimDialog.this.dismiss();
                return;
            }
            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.actionLayout.setEnabled(false);

            // Logs that the user waited on an ad that was not ready yet; the show request below is
            // made either way.
            if(!AdManager.getInstance().isRewardAdReady()){
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                        "dailybonus_window_double_click_loading");
            }
            AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
                @Override public void onAdLoaded() {
                    binding.actionLayout.setEnabled(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override public void onAdStarted() {

                }

                @Override public void onAdShowResult(boolean result) {
                    binding.actionLayout.setEnabled(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override public void onAdClicked() {
                    binding.actionLayout.setEnabled(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                // The only callback that credits the doubling: it starts the count-up animation
                // and resets the ad timer. The other callbacks only restore the button.
                @Override public void onAdClosed() {
                    DailyCoinsConfig.getInstance().increaseCount(4);
                    playDoubleAnimation(base);
                    AdTimer.resetTimer();
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                            "dailybonus_window_double_videosuccess");
                }

                @Override public void onAdCompleted() {
                    binding.actionLayout.setEnabled(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Counts the coin text up from base to multiplier * base over one second, after a 500 ms
         * delay. Example: base 500 counts to 1000.
         */
        private void playDoubleAnimation(int base) {
            binding.btnOk.setText(R.string.common_ok);
            binding.btnOk.setCompoundDrawables(null, null, null, null);
            animator = ValueAnimator.ofInt(base, multiplier * base)
                    .setDuration(1000L);
            animator.addUpdateListener(animation -> {
                int currentValue = (int) animation.getAnimatedValue();
                binding.coinText.setText(MoneyFormatter.formatThousands(currentValue));
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The entry is marked and saved only when the animation ends, so a dismiss
                    // mid-animation leaves the reward undoubled.
                    rewardStates.get(rewardStates.size() - 1).doubleReward =
                            true;
                    AppPreferences.setDailyRewardData(rewardStates);
                    doubleReward = true;
                    // Closes the dialog 1.6 seconds later, leaving the final amount on screen.
                    binding.btnOk.postDelayed(ClaimDialog.this::dismissAllowingStateLoss,
                            1600L);
                    // 0 means the claim happened in an earlier session and its coins were already
                    // reported, so only base is added, the gap between 2 * base and base.
                    // Otherwise this session's claim is reported doubled, for example 500 becomes
                    // 1000.
                    if (pendingReward == 0) {
                        pendingReward = base;
                    } else {
                        pendingReward = multiplier * pendingReward;
                    }
                    binding.actionLayout.setEnabled(false);
                    binding.btnOk.setText(R.string.ok);
                }
            });
            animator.setStartDelay(500L);
            animator.start();
        }
    }

    /**
     * Logs the page-two event on every call, including the silent open when today was already
     * claimed.
     */
    void showSecondPage(boolean smooth) {
        binding.viewPager.setCurrentItem(1, smooth);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "dailybonus_window_double_show");
    }

    /**
     * Rebinds the pager's second child view through its tag. It does nothing if that child or its
     * holder is absent.
     */
    void refreshCurrentPage() {
        View view = binding.viewPager.getChildAt(1);
        if (view == null) {
            return;
        }
        BaseBindingViewHolder holder = (BaseBindingViewHolder) view.getTag();
        if (holder != null) {
            holder.setItem("");
        }
    }

    // height of one grid cell: three columns across the dialog width, scaled by 92/88
    int getItemHeight() {
        // Example: width 1080 px at density 3 gives 1080 * 0.889 - 96 = 864 after truncation. 864
        // - 72 = 792, and 792 / 3 = 264 by integer division. 264 * 92 / 88 = 276 px.
        return (int) (((int) (DimenUtils.getScreenWidth(MoneyApplication.getAppContext())
                * 0.889F
                - DimenUtils.dpToPx(16) * 2)
                - DimenUtils.dpToPx(4) * 6)
                / 3 * 92.0F / 88.0F);
    }


    /**
     * The follow-up page shown once the sixth day was claimed on an earlier day; it offers no
     * doubling.
     */
    private class SevenDayPageHolder extends
            BaseBindingViewHolder<String, DailyRewardDialogSecondSevenBinding> {

        public SevenDayPageHolder(DailyRewardDialogSecondSevenBinding binding) {
            super(binding);
        }

        @Override public void setItem(String data) {
            super.setItem(data);
            // Both the action button and the close icon just dismiss the dialog.
            binding.actionLayout.setOnClickListener(this::onClaimClick);
            ViewGroup.LayoutParams lp = binding.recycler.getLayoutParams();
            lp.height = getItemHeight() * 3 + DimenUtils.dpToPx(4) * 6;
            binding.imgClose.setOnClickListener(v -> ClaimDialog.this.dismissAllowingStateLoss());
        }

        private void onClaimClick(View view) {
            ClaimDialog.this.dismissAllowingStateLoss();
        }
    }
}
