package clover.golden.redeem.rewards.match.tb.ui.leaderboard;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.LeaderboardBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.adapter.LeaderboardAdapter;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardFragment extends BaseFragment<LeaderboardBinding> {
    private CountDownTimer countDownTimer;
    private LeaderboardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    protected void initView(View view) {
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LeaderboardAdapter(R.layout.leader_board_item, new ArrayList<>());
        binding.recycler.setAdapter(adapter);

        updateCountdown(DateUtils.tomorrowStart() - DateUtils.utcClockNow());
        startCountdown();

        loadLeaderboard();

        binding.coinValue.setText(MoneyFormatter.formatThousands(10000000));
    }

    private void loadLeaderboard() {
        if (binding.leaderBoardLoading.loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.leaderBoardLoading.loadingLayout.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.INVISIBLE);
        binding.leaderBoardNoNet.rootLayout.setVisibility(View.INVISIBLE);

        Glide.with(this)
                .load(R.mipmap.img_leaderboard_loading)
                .into(binding.leaderBoardLoading.loadingView);

        LeaderboardManager.fetchLeaderboard(new LeaderboardManager.LeaderboardListener() {
            @Override
            public void onFailure() {
                binding.leaderBoardLoading.loadingLayout.setVisibility(View.INVISIBLE);
                binding.container.setVisibility(View.INVISIBLE);
                binding.leaderBoardNoNet.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<LeaderboardItem> list) {
                binding.leaderBoardLoading.loadingLayout.setVisibility(View.INVISIBLE);
                binding.container.setVisibility(View.VISIBLE);
                binding.leaderBoardNoNet.rootLayout.setVisibility(View.INVISIBLE);

                binding.banner.refresh();

                binding.userView.bind(LeaderboardManager.findUserRank(list));

                adapter.setNewData(list);
            }
        });
    }

    private void updateCountdown(long diff) {
        binding.winDate.setText(DateUtils.formatTime(DateUtils.utcClockNow(), DateUtils.usDateFormat));
        long sec = diff / 1000;
        int hour = DateUtils.hourOfDay(sec);
        int minute = DateUtils.minuteOfHour(sec);
        int second = DateUtils.secondOfMinute(sec);
        String times = ResourceUtils.getFormattedString(R.string.time_h_m_s, hour,minute,second);
        binding.leaderboardEndTimes.setText(ResourceUtils.getFormattedString(R.string.leader_board_win_end_time, times));
    }

    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        if ("EVENT_LEADERBOARD_REFRESH".equals(message)) {
            if (!LeaderboardStorage.isCacheFresh()) {
                loadLeaderboard();
            } else {
                List<LeaderboardItem> oldItems = adapter.getData();

                for (LeaderboardItem item : oldItems) {
                    UserResponse userResponse = UserStorage.getUser();
                    if (item.getUserId() == userResponse.getUserId()) {
                        item.setCoin(AppPreferences.getCoinGainedSinceDayStart());
                    }
                }

                Collections.sort(oldItems);
                LeaderboardManager.insertTopPlaceholder(oldItems);
                LeaderboardManager.assignRanks(oldItems);
                LeaderboardStorage.saveDatas(oldItems);
                adapter.notifyDataSetChanged();
                binding.userView.bind(LeaderboardManager.findUserRank(oldItems));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //Restart the countdown at zero
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        long tomorrowStart = DateUtils.tomorrowStart();
        long utcNow = DateUtils.utcClockNow();

        long diff = tomorrowStart - utcNow;

        if (diff <= 0){
            diff += 86400000L;
        }

        if (diff <= 0) {
            return;
        }

        countDownTimer = new CountDownTimer(diff, 1000) {

            @Override
            public void onTick(long diff) {
                updateCountdown(diff);
            }

            @Override
            public void onFinish() {
                startCountdown();
            }
        };
        countDownTimer.start();
    }
}
