/*
 * Shows the cash-out screen: a list of fixed cash options scaled by a stored multiplier, plus
 * status cards built from the user's past withdrawal records. Tapping an option opens the apply
 * screen only when the stored balance covers it. The presenter reports back through the view
 * callbacks. submitCashExchange feeds handleExchangeList, which sorts records into a pending one
 * (kept in selectedRecord) and successful ones. It then picks between a one-time success card, the
 * record list and the waiting card, and hands successful amounts to ExchangeClaimStore.
 * showSuccess and showFailure reuse selectedRecord from the last list, so they show the applying
 * card only after a pending record has arrived.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseMvpFragment;
import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.binding.ExchangeContainerBinding;
import clover.golden.redeem.rewards.match.tb.binding.HeaderExchangeCashBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.exchange.adapter.CoinExchangeAdapter;
import clover.golden.redeem.rewards.match.tb.ui.exchange.adapter.RewardsAdapter;
import clover.golden.redeem.rewards.match.tb.ui.exchange.contract.CashOutContract;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.CashValue;
import clover.golden.redeem.rewards.match.tb.ui.exchange.payment.PayChannelMapper;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter2.CashDataPresenter;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.SvgaLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class ExchangeCashFragment extends BaseMvpFragment implements CashOutContract.CashExchangeView {
    /**
     * Header view inflated without a parent and attached to cashAdapter as its header;
     * showRecordList later fills its recycler and makes it visible.
     */
    private HeaderExchangeCashBinding rootBinding;
    private CoinExchangeAdapter cashAdapter;
    /**
     * Last record with status 0 from the most recent list; null means the option list shows
     * instead of the applying card. It is reset at the start of every handleExchangeList call.
     */
    private CashModel selectedRecord;
    /**
     * Shared by both cards; its zone is switched to UTC in initView, so a timestamp of 0 prints as
     * 00:00 01/01/1970.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    /**
     * Reused for every card, with its time overwritten just before each format call, so it carries
     * nothing from one card to the next.
     */
    private Date date = new Date();

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createExchangePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View rootView) {
        rootBinding = HeaderExchangeCashBinding.inflate(getLayoutInflater(), null, false);

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "redeem_cash_page_show");
        // Created empty; the options are set only after the header is added and the adapter is
        // bound to the recycler.
        cashAdapter = new CoinExchangeAdapter(null);
        cashAdapter.addHeaderView(rootBinding.getRoot());
        ((ExchangeContainerBinding) binding).exchangeCashLayout.recycler.setLayoutManager(new LinearLayoutManager(getContext2()));
        cashAdapter.bindToRecyclerView(((ExchangeContainerBinding) binding).exchangeCashLayout.recycler);
        cashAdapter.setNewData(buildCashOptions());
        cashAdapter.setOnItemClickListener((adapter, view, position) -> {
            CashValue item = (CashValue) cashAdapter.getItem(position);
            if (item == null) {
                Toast.makeText(MoneyApplication.getAppContext(), "cash error", Toast.LENGTH_SHORT).show();
                return;
            }
            // The option starts only when the stored balance is at least its value: with a balance
            // of 15 and an option of 20, the not-enough toast shows the formatted 20 instead.
            float totalMoney = AppPreferences.getTotalMoneyValue();

            float exchange = item.getValue();
            if (totalMoney >= exchange) {
                startCashOut(item);
            } else {
                Toast.makeText(MoneyApplication.getAppContext(), getString(R.string.exchange_money_not_enough_used, MoneyFormatter.formatPrice(item.getValue())), Toast.LENGTH_SHORT).show();
            }
        });
        // Both cards format through this one formatter, so setting the zone here covers success
        // and waiting times alike.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The earn buttons go back to the main page: every screen above it closes on this event.
        ((ExchangeContainerBinding) binding).applyingLayout.earnButton.setOnClickListener(v -> EventBus.getDefault().post("EVENT_BACK_MAIN"));

        ((ExchangeContainerBinding) binding).applySuccessLayout.earnButton.setOnClickListener(v -> EventBus.getDefault().post("EVENT_BACK_MAIN"));
    }

    /**
     * Builds three options of 10, 20 and 50 scaled by the stored dollar multiplier; a multiplier
     * of 2 gives 20, 40 and 100. The multiplier is read on each call, but initView builds the list
     * only once.
     */
    private ArrayList<CashValue> buildCashOptions() {
        ArrayList<CashValue>options = new ArrayList<>();
        float multiplier = AppPreferences.getDollarRewardMultiple();
        options.add(new CashValue(10f * multiplier));
        options.add(new CashValue(20f * multiplier));
        options.add(new CashValue(50f * multiplier));
        return options;
    }

    /**
     * Logs the click, then passes the chosen amount to ApplyExchangeActivity with the other
     * arguments fixed; the balance check is left to the caller.
     */
    private void startCashOut(CashValue value) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_cashout_click");
        ApplyExchangeActivity.start(getSafeContext(), 1, value.getValue(), 0, "");
    }

    /**
     * On every resume, after the base class, the presenter is cast to the CoinDialogView type that
     * createExchangePresenter returns and given coin type 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CashOutContract.CoinDialogView) presenter).setCoinType(1);
    }

    /**
     * Returns CoinDialogView rather than a plain presenter type, which is what lets onResume cast
     * presenter back.
     */
    protected CashOutContract.CoinDialogView createExchangePresenter() {
        return new CashDataPresenter();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    /**
     * Success and failure both redraw the waiting card from selectedRecord, which only
     * handleExchangeList sets.
     */
    @Override
    public void showSuccess() {
        showWaitingCard();
    }

    @Override
    public void showFailure() {
        showWaitingCard();
    }

    @Override
    public void submitCashExchange(CashModelListResponse response) {
        handleExchangeList(response);
    }

    /**
     * Status 0 records become selectedRecord, with the last one winning, and status 1 records are
     * collected as successes. A null or empty result leaves selectedRecord null, changes no card
     * and leaves ExchangeClaimStore as it was.
     */
    private void handleExchangeList(CashModelListResponse cashModelListResponse) {
        ArrayList<CashModel> records = cashModelListResponse.getResult();
        boolean showWaitList = false;
        selectedRecord = null;
        if (records != null && records.size() > 0) {
            ArrayList<CashModel> withdrawalList = new ArrayList<>();
            RewardsAdapter rewardsAdapter = new RewardsAdapter();
            for (int i = 0; i < records.size(); i++) {
                CashModel record = records.get(i);
                if (record.getStatus() == 0) {
                    selectedRecord = record;
                }
                if (record.getStatus() == 1) {
                    //成功
                    withdrawalList.add(record);
                }
            }
            int successSize = withdrawalList.size();
            if (successSize > 0) {
                // Whole amounts of successes with wdType 1; this set replaces the store's set
                // whenever a list contains a success.
                Set<Integer> claimedIds = new HashSet<>();
                // Position of the first success whose id is not yet stored as a feedback id; later
                // unseen ids are stored at once, so they never get a card. Example: ids 5, 7, 9
                // with only 5 stored gives index 1, stores 9 in the loop and 7 after it, and shows
                // the card for 7; the next list finds all three stored and shows the record list.
                int index = -1;
                for (int i = 0; i < withdrawalList.size(); i++) {
                    CashModel model = withdrawalList.get(i);
                    if (!AppPreferences.getApplyFeedbackIds().contains(String.valueOf(model.getId()))) {
                        if (index > -1) {
                            AppPreferences.addApplyFeedbackId(String.valueOf(model.getId()));
                        } else {
                            index = i;
                        }
                    }
                    if (model.getWdType() == 1) {
                        // The cast drops any fraction, matching the int lookup in isOptionClaimed.
                        claimedIds.add((int) model.getAmount());
                    }
                }
                ExchangeClaimStore.getInstance().setClaimedIds(claimedIds);
                // A success card takes the place of the waiting card: showWaitList stays false, so
                // a pending record is not shown on this pass.
                if (index > -1) {
                    CashModel record = withdrawalList.get(index);
                    AppPreferences.addApplyFeedbackId(String.valueOf(record.getId()));
                    showSuccessCard(record);
                } else {
                    //展示进度记录
                    showRecordList(records, rewardsAdapter);
                    showWaitList = true;
                }
            } else {
                //没有任何提现成功记录
                //展示进度记录
                showRecordList(records, rewardsAdapter);
                showWaitList = true;
            }
        }
        // Resets to the option list first, then lets showWaitingCard cover it with the applying
        // card when a pending record exists.
        if (showWaitList) {
            showSuccessCard(null);
            showWaitingCard();
        }
        // Redraws the option list together with its header, whose visibility may have just
        // changed.
        cashAdapter.notifyDataSetChanged();
    }


    /**
     * Makes the header visible and binds a new RewardsAdapter holding the full record list,
     * pending and successful alike.
     */
    private void showRecordList(ArrayList<CashModel> records, RewardsAdapter rewardsAdapter) {
        rootBinding.getRoot().setVisibility(View.VISIBLE);
        rootBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        rewardsAdapter.setNewData(records);
        rewardsAdapter.bindToRecyclerView(rootBinding.recyclerView);
    }

    /**
     * A null record hides the success card and shows the option list. Otherwise the option list is
     * hidden, the title comes from the channel name for 1, and either the record's image is loaded
     * or its amount and finish time are written as text.
     */
    private void showSuccessCard(CashModel success) {
        boolean hideSuccess = success == null;
        if (hideSuccess) {
            ((ExchangeContainerBinding) binding).exchangeCashLayout.getRoot().setVisibility(View.VISIBLE);
            ((ExchangeContainerBinding) binding).applySuccessLayout.getRoot().setVisibility(View.INVISIBLE);
        } else {
            try {
                ((ExchangeContainerBinding) binding).exchangeCashLayout.getRoot().setVisibility(View.INVISIBLE);
                ((ExchangeContainerBinding) binding).applySuccessLayout.getRoot().setVisibility(View.VISIBLE);
                String transfer = PayChannelMapper.toChannelName(1);
                ((ExchangeContainerBinding) binding).applySuccessLayout.titleText.setText(transfer);
                if (!TextUtils.isEmpty(success.getUrl())) {
                    ((ExchangeContainerBinding) binding).applySuccessLayout.cashCard.setVisibility(View.VISIBLE);
                    // With a URL only the image is filled; the amount and time fields keep
                    // whatever they held before.
                    Glide.with(((ExchangeContainerBinding) binding).applySuccessLayout.urlImage).load(success.getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg)).into(((ExchangeContainerBinding) binding).applySuccessLayout.urlImage);
                } else {
                    //正常展示布局
                    String money = ResourceUtils.getString(R.string.success_cash_out) + " $" + success.getAmount();
                    ((ExchangeContainerBinding) binding).applySuccessLayout.moneyText.setText(money);
                    // finishedTs is in seconds and Date takes milliseconds; the long literal 1000l
                    // makes the multiplication run in long.
                    date.setTime(success.getFinishedTs() * 1000l);
                    ((ExchangeContainerBinding) binding).applySuccessLayout.timeText.setText(dateFormat.format(date));
                }
            } catch (Exception e) {
                // A failure is only logged; visibility changes made before it stay in place.
                e.printStackTrace();
            }
        }

    }

    /**
     * Mirrors showSuccessCard for the pending record: with none the option list shows, otherwise a
     * show event is logged and the applying card gets the channel title, the amount and the apply
     * time.
     */
    private void showWaitingCard() {
        boolean hideWait = selectedRecord == null;
        if (hideWait) {
            ((ExchangeContainerBinding) binding).exchangeCashLayout.getRoot().setVisibility(View.VISIBLE);
            ((ExchangeContainerBinding) binding).applyingLayout.getRoot().setVisibility(View.INVISIBLE);
        } else {
            try {
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_waitingpage_show");
                ((ExchangeContainerBinding) binding).exchangeCashLayout.getRoot().setVisibility(View.INVISIBLE);
                ((ExchangeContainerBinding) binding).applyingLayout.getRoot().setVisibility(View.VISIBLE);
                String transfer = PayChannelMapper.toChannelName(1);
                ((ExchangeContainerBinding) binding).applyingLayout.titleText.setText(transfer);
                String money = ResourceUtils.getString(R.string.cash_out) + " $" + selectedRecord.getAmount();
                ((ExchangeContainerBinding) binding).applyingLayout.moneyText.setText(money);
                // applyTs is also in seconds; an applyTs of 60 prints 00:01 01/01/1970.
                date.setTime(selectedRecord.getApplyTs() * 1000l);
                ((ExchangeContainerBinding) binding).applyingLayout.timeText.setText(dateFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only showing starts the SVGA animation from assets; hiding just makes the overlay invisible.
     */
    private void setLoading(boolean trigger) {
        if (trigger) {
            ((ExchangeContainerBinding) binding).leaderBoardLoadingLayout.loadingLayout.setVisibility(View.VISIBLE);
            SvgaLoader.loadSvgaFromAssets("img_leaderboard_loading.svga", ((ExchangeContainerBinding) binding).leaderBoardLoadingLayout.loadingView);
        } else {
            ((ExchangeContainerBinding) binding).leaderBoardLoadingLayout.loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Context getContext2() {
        return attachedActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_cash;
    }
}
