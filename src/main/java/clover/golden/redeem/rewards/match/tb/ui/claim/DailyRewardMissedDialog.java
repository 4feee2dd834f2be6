/*
 * Shows a two-page dialog for a broken daily-reward streak, where each page lets the user restore
 * the missed day by watching a reward video or give it up. onCreate loads the stored day list into
 * rewards, which both pages read. The first page draws a seven-day grid from the list size and
 * offers a video or a give-up that slides to the second page. The second page offers the video
 * again, or a give-up that stores an empty list and closes. When the reward ad closes,
 * addMissedReward appends today's day, pays its coins through the callback, opens the claim dialog
 * and dismisses this one.
 */
package clover.golden.redeem.rewards.match.tb.ui.claim;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardDialogMissedSecondBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardMissedFirstBinding;
import clover.golden.redeem.rewards.match.tb.binding.DailyRewardMissedItemBinding;
import clover.golden.redeem.rewards.match.tb.binding.ViewPagerBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyRewardState;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.widget.DepthPageTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for a missed daily reward: a day grid page and a second page, both of which
 * can restore the missed day by watching a reward video.
 */
public class DailyRewardMissedDialog extends BaseDialogFragment<ViewPagerBinding>
        implements View.OnClickListener {

    /**
     * May stay null. addMissedReward checks it before paying and also hands it on, null or not, to
     * the claim dialog it opens.
     */
    private OnClaimListener callback;
    /**
     * One stored state per day already counted in the streak. Its size is used both as the number
     * of days done and as the coin-table index of the next day.
     */
    private ArrayList<DailyRewardState> rewards;

    /**
     * Passes the manager to the base class before returning, since the dialog is built without
     * arguments.
     */
    public static DailyRewardMissedDialog newInstance(FragmentManager fragmentManager) {
        DailyRewardMissedDialog dialog = new DailyRewardMissedDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewards = AppPreferences.getDailyRewardData();
        // A missing stored list becomes an empty one, so size() and add() later need no null
        // checks and the grid starts at Day1.
        if (rewards == null) {
            rewards = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent each time the view is created, not only on the first show.
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken_show");
        // The two pages are plain views, not fragments. instantiateItem returns the page's root
        // view as the key object, which is why isViewFromObject compares identity.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the root view that instantiateItem added, so removing it undoes
                // that add.
                container.removeView((View)object);
            }

            @NonNull
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseBindingViewHolder holder;
                // Position 0 is the day grid; every other position, which with a count of 2 means
                // only 1, is the video retry page.
                if (position == 0) {
                    DailyRewardMissedFirstBinding binding = DailyRewardMissedFirstBinding.inflate(
                            LayoutInflater.from(container.getContext()), container, false);
                    holder = new GridRetryHolder(binding);
                } else {
                    Object binding = DailyRewardDialogMissedSecondBinding.inflate(LayoutInflater.from(container.getContext()),
                            container, false);
                    holder = new VideoRetryHolder((DailyRewardDialogMissedSecondBinding)binding);
                }
                // setItem wires the click listeners and fills the page. Neither holder's own
                // setItem reads the string it is given.
                holder.setItem("");
                container.addView(holder.itemView);
                // Keeps the holder reachable from its page view as the view's tag.
                holder.itemView.setTag(holder);
                return holder.itemView;
            }
        });
        // With reverse drawing order set to true, later pages are drawn beneath earlier ones while
        // the depth transform runs.
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // With no dialog, the window keeps its default size and background.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();

            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);// 消除四边的白边

            // 调整大小
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The window is sized to fill the screen in both directions.
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(dialogWindow);
            dialogWindow.setAttributes(p);
            // A ColorDrawable built with no color is transparent, so only the layout's own drawing
            // shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onClick(View v) {
        // The state-loss variant lets the dismiss go through even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * The listener is not called on close. addMissedReward uses it to pay the restored day's coins
     * and passes it on to the claim dialog.
     */
    public void setCloseListener(OnClaimListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_reward_missed_dialog;
    }

    /**
     * First page: the week grid, a video button and a give-up link that moves to the second page.
     */
    private class GridRetryHolder extends BaseBindingViewHolder<String, DailyRewardMissedFirstBinding> {

        private DayGridAdapter dayAdapter;

        public GridRetryHolder(DailyRewardMissedFirstBinding binding) {
            super(binding);
            // A large camera distance flattens the perspective of any 3D rotation applied to the
            // page during transitions.
            this.itemView.setCameraDistance(18000f);
        }

        @Override
        public void setItem(String item) {
            super.setItem(item);
            binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
            binding.tvCancel.setOnClickListener(this::onGiveUpClick);
            binding.actionLayout.setOnClickListener(this::onVideoClick);
            // A new adapter is built on each setItem call, so the grid always reflects the rewards
            // list at bind time.
            dayAdapter = new DayGridAdapter(buildDayItems());
            // Seven columns place the seven day cells in a single row.
            binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
            dayAdapter.bindToRecyclerView(binding.recycler);
            binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.tvCancel.getPaint().setAntiAlias(true);
            // The shown day is one past the days stored. For example, 3 stored days gives "Day4",
            // the day being restored.
            int showPage = 1;
            if (rewards != null) {
                showPage += rewards.size();
            }
            binding.tvDay.setText("Day" + showPage);
        }

        private void onGiveUpClick(View view) {
            // Giving up here keeps the stored data. It only scrolls smoothly to the second page,
            // which offers the video once more.
            showSecondPage(true);
            StatisticalManager.getInstance()
                    .sendAllEvent(MoneyApplication.getAppContext(),
                            "dailybonus_window_broken_giveup_click");
        }

        private void onVideoClick(View view) {
            playRewardVideo();
            StatisticalManager.getInstance()
                    .sendAllEvent(MoneyApplication.getAppContext(),
                            "dailybonus_window_broken_video_click");
        }

        /**
         * Each day before index days is signed in, and the day at index days is marked missed. For
         * example, days=2 gives 1 and 2 signed in, 3 missed, and 4 to 7 plain. With 7 or more
         * days, all seven are signed in and none is missed.
         */
        private ArrayList<DayItem> buildDayItems() {
            ArrayList<DayItem> dayState = new ArrayList<>();
            int days = 0;
            if (rewards != null) {
                days = rewards.size();
            }
            for (int i = 0; i < 7; i++) {
                DayItem item = new DayItem(i + 1, days > i, i == days);
                dayState.add(item);
            }
            return dayState;
        }

        /**
         * 播放视频广告，用于借资获得奖励
         */
        private void playRewardVideo() {
            // A null context means the fragment is detached, so it closes instead of starting an
            // ad.
            if (getContext() == null) {
                dismiss();
                return;
            }
            // The button hides, a spinner shows and the action is disabled to block repeat taps
            // until an ad callback restores them.
            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.actionLayout.setEnabled(false);
            AdManager.getInstance()
                    .showRewardAd(getActivity(), new AdEventListener() {

                        @Override
                        public void onAdLoaded() {
                            // The loaded, shown, clicked and completed callbacks all put back the
                            // button state set before the request.
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdShowResult(boolean result) {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked() {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onAdClosed() {
                            // Closing the ad, whatever its result, restores the day.
                            // addMissedReward also dismisses this dialog, so the spinner is not
                            // reset here.
                            addMissedReward();
                            StatisticalManager.getInstance()
                                    .sendAllEvent(MoneyApplication.getAppContext(),
                                            "dailybonus_window_broken_video_success");
                        }

                        @Override
                        public void onAdCompleted() {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Second page: a last video offer, or a give-up that ends the streak.
     */
    private class VideoRetryHolder  extends BaseBindingViewHolder<String, DailyRewardDialogMissedSecondBinding> {

        public VideoRetryHolder(DailyRewardDialogMissedSecondBinding binding) {
            super(binding);
            this.itemView.setCameraDistance(18000f);
        }

        @Override
        public void setItem(String item) {
            super.setItem(item);
            binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
            binding.actionLayout.setOnClickListener(this::onVideoClick);
            binding.tvCancel.setOnClickListener(this::onGiveUpClick);

            binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.tvCancel.getPaint().setAntiAlias(true);
        }

        private void onGiveUpClick(View view) {
            // 保存数据，关闭
            AppPreferences.setDailyRewardData(new ArrayList<>());
            // After the empty list is stored, the next grid built from saved data starts at Day1.
            dismissAllowingStateLoss();
            StatisticalManager.getInstance()
                    .sendAllEvent(MoneyApplication.getAppContext(),
                            "dailybonus_window_broken2_giveup_click");
        }

        private void onVideoClick(View view) {
            playRewardVideo();
            StatisticalManager.getInstance()
                    .sendAllEvent(MoneyApplication.getAppContext(),
                            "dailybonus_window_broken2_video_click");
        }

        /**
         * 播放视频广告，用于借资获得奖励
         */
        private void playRewardVideo() {
            // Same guard as the first page: without a context no ad is requested.
            if (getContext() == null) {
                dismiss();
                return;
            }
            // Same loading state as on the first page, cleared by the ad callbacks below.
            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.actionLayout.setEnabled(false);
            AdManager.getInstance()
                    .showRewardAd(getActivity(), new AdEventListener() {

                        @Override
                        public void onAdLoaded() {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdShowResult(boolean result) {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked() {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onAdClosed() {
                            // Same restore path as the first page; only the analytics event name
                            // differs.
                            addMissedReward();
                            StatisticalManager.getInstance()
                                    .sendAllEvent(MoneyApplication.getAppContext(),
                                            "dailybonus_window_broken2_video_success");
                        }

                        @Override
                        public void onAdCompleted() {
                            binding.actionLayout.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.loadingIndicator.hide();
                            binding.btnOk.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Called from the first page's give-up. The event is logged on every call, even if the second
     * page is already showing.
     */
    void showSecondPage(boolean smooth) {
        binding.viewPager.setCurrentItem(1, smooth);
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(),
                        "dailybonus_window_broken2_show");
    }

    /**
     * Adds a day for today, stores the list, pays its coins, opens the claim dialog and closes this
     * one, in that order.
     */
    void addMissedReward() {
        // 获得奖励，跳转奖励领取页面，选择领取
        int[] coins;
        // The total coin balance chooses the table. Below 9500000 the amounts table is used; at or
        // above it, the points table.
        if (AppPreferences.getTotalCoinValue() < 9500000) {
            coins = ClaimConstants.amounts;
        } else {
            coins = ClaimConstants.points;
        }

        // The current size is the index of the day being added. For example, 2 stored days with a
        // 7-entry table gives coins[2].
        int count = rewards.size();
        // Past the end of the table the day is still stored and counts toward the streak, but with
        // value 0, so nothing is paid below.
        if (count >= coins.length) {
            // The day is stamped with the start of the current day taken from TimeManager's clock.
            DailyRewardState state = new DailyRewardState(DateUtils
                    .startOfDay(TimeManager.getInstance().getCurrentTime()).getTime(), 0, false);
            rewards.add(state);
        } else {
            DailyRewardState state = new DailyRewardState(DateUtils
                    .startOfDay(TimeManager.getInstance().getCurrentTime()).getTime(), coins[count], false);
            rewards.add(state);
        }
        // The list is saved before payment and the claim dialog, so both see the restored day.
        AppPreferences.setDailyRewardData(rewards);
        // The restored day is paid here: the claim dialog pays only the x2 page's extra for a day
        // that it did not claim itself.
        int restored = rewards.get(rewards.size() - 1).rewardValue;
        // Days stored with value 0 trigger no payment.
        if (callback != null && restored > 0) {
            callback.onClaim(restored);
        }

        // The claim dialog is shown through this fragment's manager before this one is dismissed.
        ClaimDialog dialog = ClaimDialog.newInstance(getFragmentManager());
        dialog.setCloseListener(callback);
        dialog.show3();
        dismissAllowingStateLoss();
    }

    /**
     * A display row for one grid cell. missed and signedIn come from buildDayItems, which never
     * sets both true at once.
     */
    class DayItem {
        int dayNumber;
        boolean signedIn;
        boolean missed;

        public DayItem(int dayNumber, boolean signedIn, boolean missed) {
            this.dayNumber = dayNumber;
            this.signedIn = signedIn;
            this.missed = missed;
        }
    }

    private class DayGridAdapter extends BaseQuickAdapter<DayItem, DayViewHolder> {

        public DayGridAdapter(List<DayItem> data) {
            super(data);
        }

        @Override
        protected DayViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(DailyRewardMissedItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * Each cell is bound through its holder's setItem, which picks the icon, text and
         * connector colors.
         */
        @Override
        protected void convert(DayViewHolder holder, DayItem dayItem) {
            holder.setItem(dayItem);
        }
    }

    private class DayViewHolder extends BaseBindingViewHolder<DayItem, DailyRewardMissedItemBinding> {

        public DayViewHolder(DailyRewardMissedItemBinding binding) {
            super(binding);
        }

        @Override
        public void setItem(DayItem item) {
            super.setItem(item);
            // The adapter position tells whether the cell sits at the row's first edge (0) or last
            // edge (6), so the connector there can be removed.
            int pos = this.getAdapterPosition();
            // missed is checked first. It uses the broken-day image, a green left connector and a
            // pink right connector.
            if (item.missed) {
                binding.ivDay.setVisibility(View.VISIBLE);
                binding.tvDay.setVisibility(View.INVISIBLE);
                binding.ivDay.setImageResource(R.mipmap.img_sign_in_forget);
                binding.viewLeft.setBackgroundColor(Color.parseColor("#5cdc4d"));
                binding.viewRight.setBackgroundColor(Color.parseColor("#ffbdc8"));
            } else if (item.signedIn) {
                binding.ivDay.setVisibility(View.VISIBLE);
                binding.tvDay.setVisibility(View.INVISIBLE);
                binding.ivDay.setImageResource(R.mipmap.img_sign_in_succeed_small);
                // The first cell has nothing to its left, so its left connector is cleared.
                if (pos == 0) {
                    binding.viewLeft.setBackground(null);
                } else {
                    binding.viewLeft.setBackgroundColor(Color.parseColor("#5cdc4d"));
                }
                binding.viewRight.setBackgroundColor(Color.parseColor("#5cdc4d"));
            } else {
                // Days not yet reached show their number instead of an image.
                binding.ivDay.setVisibility(View.INVISIBLE);
                binding.tvDay.setVisibility(View.VISIBLE);
                binding.tvDay.setText(String.valueOf(item.dayNumber));
                binding.viewLeft.setBackgroundColor(Color.parseColor("#ffbdc8"));
                binding.viewRight.setBackgroundColor(Color.parseColor("#ffbdc8"));

                // The last cell has no right neighbor, so its right connector is cleared after
                // being set to pink above.
                if (pos == 6) {
                    binding.viewRight.setBackground(null);
                } else {
                    binding.viewRight.setBackgroundColor(Color.parseColor("#ffbdc8"));
                }
            }
        }
    }
}
