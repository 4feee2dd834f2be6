/*
 * Shows the rewards exchange screen: a list of exchange cards from AppPreferences with a header
 * list of cash records, plus two overlays, one for a pending record and one for a newly finished
 * one. initView builds the card list and its click rules, where a stock and coin check comes
 * before a confirm dialog that leads to ApplyExchangeActivity. The presenter made by
 * createPresenter delivers records through submitCashExchange. handleRewardList then sorts them,
 * stores waitingReward and the claimed costs, and either shows one unseen status 1 record or calls
 * updateWaitingView. showSuccess and showFailure re-render from the waitingReward left by the last
 * list.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseMvpFragment;
import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.binding.FragmentExchangeRewardsBinding;
import clover.golden.redeem.rewards.match.tb.binding.HeaderExchangeRewardsBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.network.model.CashModelListResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.exchange.adapter.ExchangeRecordAdapter;
import clover.golden.redeem.rewards.match.tb.ui.exchange.adapter.RewardsAdapter;
import clover.golden.redeem.rewards.match.tb.ui.exchange.contract.CashOutContract;
import clover.golden.redeem.rewards.match.tb.ui.exchange.dialog.RewardsEnterDialog;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.payment.PayChannelMapper;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter2.CashDataPresenter;
import clover.golden.redeem.rewards.match.tb.utils.MathUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.SvgaLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class ExchangeRewardsFragment extends BaseMvpFragment implements CashOutContract.CashExchangeView {

    /**
     * Formats record timestamps as hour:minute then month/day/year; initView switches it to UTC,
     * so times on both overlays read in UTC rather than the device zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    private HeaderExchangeRewardsBinding headerBinding;
    private ExchangeRecordAdapter coinAdapter;
    /**
     * Holds the last status 0 record from the most recent non-empty list, or null when it has
     * none; handleRewardList sets it and updateWaitingView picks the list or the pending overlay
     * from it.
     */
    private CashModel waitingReward;//for rewards waiting
    /**
     * One Date is reused by both overlays; each render calls setTime before formatting, so no
     * earlier value leaks through.
     */
    private Date date = new Date();

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Subclasses can override this to supply another presenter; createPresenter returns whatever
     * this yields, and onResume casts the presenter back to CoinDialogView.
     */
    protected CashOutContract.CoinDialogView createExchangePresenter() {
        return new CashDataPresenter();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createExchangePresenter();
    }

    @Override
    protected void initView(View view) {
        // Must run before any record is formatted, since showCashReward and updateWaitingView both
        // format with this zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Inflated without a parent so it can be attached as the card list header;
        // handleRewardList fills its recyclerView and divider later, so it is created even when no
        // cards are shown.
        headerBinding = HeaderExchangeRewardsBinding.inflate(getLayoutInflater(),null,false);

        //rewards page show
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(),"redeem_rewards_page_show");

        // With no stored cards, coinAdapter stays null and no header is attached, so the record
        // list that handleRewardList puts in the header is not on screen.
        List<NewExchangeRewardsModel> cards = AppPreferences.getExchangeCards();
        if(cards != null && cards.size() > 0) {

            coinAdapter = new ExchangeRecordAdapter();
            coinAdapter.addHeaderView(headerBinding.getRoot());
            ((FragmentExchangeRewardsBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getContext2()));
            coinAdapter.bindToRecyclerView(((FragmentExchangeRewardsBinding) binding).recycler);
            coinAdapter.setNewData(cards);
            // Click rule per card: a surplus of 0 shows an error toast; otherwise the stored coin
            // total must reach the card's cash gold, e.g. a total of 900 against a cost of 1000
            // gives the not-enough toast with the formatted cost, while 1000 against 1000 opens
            // the confirm dialog.
            coinAdapter.setListener(((model, type) -> {
                if (model.getSurplus() == 0) {
                    Toast.makeText(getSafeContext(), R.string.rewards_error, Toast.LENGTH_SHORT).show();
                } else {
                    if(AppPreferences.getTotalCoinValue() >= model.getCashGold()) {
                        confirmExchange(model, type);
                    } else {
                        Toast.makeText(MoneyApplication.getAppContext(), getString(R.string.exchange_coin_not_enough_used, MoneyFormatter.formatThousands(model.getCashGold())), Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }

        ((FragmentExchangeRewardsBinding) binding).applyingLayout.earnButton.setOnClickListener(v -> finishActivity());

        ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.earnButton.setOnClickListener(v -> finishActivity());
    }

    /**
     * Shows the confirm dialog with the card's coin cost and starts the apply screen only from its
     * dismiss listener, so the exchange screen opens after the dialog closes.
     */
    private void confirmExchange(ExchangeRewardsModel model,String firstEnum) {
        RewardsEnterDialog rewardsEnterDialog = RewardsEnterDialog.newInstance(getFragmentManager(), model.getCashGold());
        rewardsEnterDialog.setDismissListener(() -> {
            // Passes 2, the card value times the dollar multiple run through MathUtils.roundTo
            // with 2, the coin cost and the card type; e.g. value 5 and multiple 1.5 give 7.5
            // before rounding.
            ApplyExchangeActivity.start(getSafeContext(), 2, MathUtils.roundTo(model.getValue() * AppPreferences.getDollarRewardMultiple(), 2), model.getCashGold(),firstEnum);
        });
        rewardsEnterDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_rewards;
    }

    /**
     * Sets coin type 2 on the presenter on every resume, after super.onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CashOutContract.CoinDialogView)presenter).setCoinType(2);
    }

    private void showLoading(boolean show) {
        // Showing makes the overlay visible and starts the SVGA asset animation again; hiding uses
        // INVISIBLE, so the overlay keeps its layout space.
        if(show) {
            ((FragmentExchangeRewardsBinding) binding).leaderBoardLoadingLayout.loadingLayout.setVisibility(View.VISIBLE);
            SvgaLoader.loadSvgaFromAssets("img_leaderboard_loading.svga", ((FragmentExchangeRewardsBinding) binding).leaderBoardLoadingLayout.loadingView);
        } else {
            ((FragmentExchangeRewardsBinding) binding).leaderBoardLoadingLayout.loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    /**
     * Success and failure take the same path: both re-render the pending state from waitingReward
     * as the last list left it.
     */
    @Override
    public void showSuccess() {
        updateWaitingView();
    }

    @Override
    public void showFailure() {
        updateWaitingView();
    }

    /**
     * Presenter callback with the record list; all sorting and view choice happens in
     * handleRewardList.
     */
    @Override
    public void submitCashExchange(CashModelListResponse cashModelList) {
        handleRewardList(cashModelList);
    }

    private void showCashReward(CashModel model){
        // A null record restores the card list and hides the success overlay; a non-null one hides
        // the list and fills the overlay.
        boolean showView = model == null ? true : false;
        try {
            if (showView) {
                ((FragmentExchangeRewardsBinding) binding).recycler.setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.getRoot().setVisibility(View.INVISIBLE);
            } else {
                ((FragmentExchangeRewardsBinding) binding).recycler.setVisibility(View.INVISIBLE);
                ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.getRoot().setVisibility(View.VISIBLE);
                String payChannelName = PayChannelMapper.toChannelName(model.getCoinWdType());
                // The amount goes through the exchange_cash_start format, then the channel name
                // for the record's coin wd type is appended after a space.
                String message = ResourceUtils.getFormattedString(R.string.exchange_cash_start, model.getAmount()) + " " + payChannelName;
                ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.moneyText.setText(message);
                // With an image URL the cash card shows the image via Glide with full disk caching
                // and a placeholder; without one the title and finish time are set instead, so the
                // time is only filled in that branch.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.cashCard.setVisibility(View.VISIBLE);
                    Glide.with(((FragmentExchangeRewardsBinding) binding).applySuccessLayout.urlImage).load(model.getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg)).into(((FragmentExchangeRewardsBinding) binding).applySuccessLayout.urlImage);
                } else {
                    ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.titleText.setText(R.string.success_rewards_out);
                    // The finish time is in seconds; multiplying by the long literal 1000l does
                    // the math in long, so an int timestamp such as 1,700,000,000 becomes
                    // 1,700,000,000,000 milliseconds without int overflow.
                    date.setTime(model.getFinishedTs() * 1000l);
                    ((FragmentExchangeRewardsBinding) binding).applySuccessLayout.timeText.setText(dateFormat.format(date));
                }
            }
        }catch (Exception ex) {
            // Any exception while binding is printed and swallowed, which can leave the views
            // partly switched.
            ex.printStackTrace();
        }
    }

    private void updateWaitingView() {
        try {
            // Null means no pending record, so the card list returns and the pending overlay
            // hides; otherwise the waiting page event is sent each time the pending overlay is
            // shown.
            boolean showView = waitingReward == null ? true : false;
            if (showView) {
                ((FragmentExchangeRewardsBinding) binding).recycler.setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).applyingLayout.getRoot().setVisibility(View.INVISIBLE);
            } else {
                //rewards waiting page show
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(),"rewards_waitingpage_show");
                ((FragmentExchangeRewardsBinding) binding).recycler.setVisibility(View.INVISIBLE);
                ((FragmentExchangeRewardsBinding) binding).applyingLayout.getRoot().setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).applyingLayout.titleText.setVisibility(View.GONE);
                // The pending text is " $ ", the raw amount, a space and the channel name, e.g.
                // amount 5 gives " $ 5 " followed by the name.
                String payChannelName = PayChannelMapper.toChannelName(waitingReward.getCoinWdType());
                String message = " $ " + waitingReward.getAmount() + " " + payChannelName;
                ((FragmentExchangeRewardsBinding) binding).applyingLayout.moneyText.setText(message);
                // The apply time is also in seconds and is converted to milliseconds the same way
                // as the finish time.
                date.setTime(waitingReward.getApplyTs() * 1000l);
                ((FragmentExchangeRewardsBinding) binding).applyingLayout.timeText.setText(dateFormat.format(date));
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Classifies the records, then picks one of three outcomes: nothing shown for an empty result,
     * one unseen status 1 record in the success overlay, or the full list in the header followed
     * by the pending check.
     */
    private void handleRewardList(CashModelListResponse cashList){
        boolean updaterView = true;
        ArrayList<CashModel> cash = cashList.getResult();
        // A null or empty result skips all view changes and leaves waitingReward as it was; only
        // the card list is refreshed.
        if(cash != null && cash.size() > 0 ) {
            RewardsAdapter adapter = new RewardsAdapter();
            List<CashModel> data3 = new ArrayList();
            // Reset before the scan so a record from an earlier list does not survive; if several
            // records have status 0, the last one wins.
            waitingReward = null;
            for (int i = 0; i < cash.size(); i++) {
                CashModel rewards = cash.get(i);
                if (rewards.getStatus() == 0) {
                    waitingReward = rewards;
                }
                if (rewards.getStatus() == 1) {
                    data3.add(rewards);
                }
            }

            // With no status 1 records, the whole result, of every status, goes into the header
            // list.
            if(data3.size() <= 0) {
                adapter.setNewData(cash);
                adapter.bindToRecyclerView(headerBinding.recyclerView);
                headerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
                headerBinding.divider.setVisibility(View.VISIBLE);
            } else {
                // the first finished reward not seen yet is shown, the later unseen ones are only marked as seen
                int feedbackPosition = -1;
                // Maps each coin wd type to the set of coin wd costs of status 1 records with wd
                // type 2; e.g. type 3 with costs 100, 100 and 500 gives key 3 mapped to {100,
                // 500}, duplicates collapsing.
                SparseArray<Set<Integer>> claimedIdsByType = new SparseArray<Set<Integer>>();
                for (int i = 0; i < data3.size(); i++) {
                    CashModel rewards = data3.get(i);
                    // Re-read on every pass, so ids added inside this loop are seen by later
                    // passes.
                    Set<String> applyIds = AppPreferences.getApplyFeedbackIds();
                    // Example: status 1 ids 11, 12 and 13 with 11 already stored give 12 as the
                    // shown position, store 13 right away, and store 12 after the loop.
                    if (!applyIds.contains(String.valueOf(rewards.getId()))) {
                        if (feedbackPosition > -1) {
                            //save once
                            AppPreferences.addApplyFeedbackId(String.valueOf(rewards.getId()));
                        } else {
                            feedbackPosition = i;
                        }
                    }
                    if (rewards.getWdType() == 2) {
                        Set<Integer> idSet = claimedIdsByType.get(rewards.getCoinWdType());
                        if (idSet == null) {
                            idSet = new HashSet<>();
                            claimedIdsByType.put(rewards.getCoinWdType(), idSet);
                        }
                        idSet.add(rewards.getCoinWdCost());
                    }
                }
                // Replaces the claimed map in ExchangeClaimStore for every list that has status 1
                // records; lists without them leave the earlier map in place.
                ExchangeClaimStore.getInstance().setClaimedIdsByType(claimedIdsByType);
                // Showing an unseen record skips updateWaitingView, so the pending overlay is not
                // applied in this pass.
                if(feedbackPosition > -1) {
                    updaterView = false;
                    CashModel newRewards = data3.get(feedbackPosition);
                    //save once
                    AppPreferences.addApplyFeedbackId(String.valueOf(newRewards.getId()));
                    showCashReward(newRewards);
                } else {
                    adapter.setNewData(cash);
                    adapter.bindToRecyclerView(headerBinding.recyclerView);
                    headerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
                    headerBinding.divider.setVisibility(View.VISIBLE);
                }

            }
        } else {
            updaterView = false;
        }

        if(updaterView) {
            updateWaitingView();
        }
        // Refreshed in every outcome, but only when cards were stored at initView.
        if(coinAdapter != null) {
            coinAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the activity the base fragment holds as attachedActivity; the layout managers here
     * are built with it.
     */
    @Override
    public Context getContext2() {
        return attachedActivity;
    }
}
