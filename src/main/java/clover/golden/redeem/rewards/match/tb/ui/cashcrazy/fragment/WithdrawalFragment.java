/*
 * Shows withdrawal records, each with an avatar, name, UTC date, amount and a content line built
 * around a random number, loaded through a CashWdPostPresenter when the view is built. setType
 * should run before initView, because loadPage receives that type. On a code-200 response, a list
 * with fewer than 20 entries is topped up by CashCrazyHelper and shuffled before it is bound to a
 * fresh adapter. The loading, empty and error callbacks leave the screen unchanged.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseMvpFragment;
import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemCrazyWdBinding;
import clover.golden.redeem.rewards.match.tb.binding.RecyclerBinding2;
import clover.golden.redeem.rewards.match.tb.network.model.CashWdResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.WithdrawalContract;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter.CashWdPostPresenter;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.RandomUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WithdrawalFragment extends BaseMvpFragment implements WithdrawalContract.WithdrawalView {

    /**
     * Type passed to loadPage; it stays 0 unless setType is called first.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Requests the page as soon as the view exists. The presenter answers through showRecords or
     * the state callbacks.
     */
    @Override
    protected void initView(View view) {
        ((WithdrawalContract.WithdrawalPresenter) presenter).loadPage(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    protected WithdrawalContract.WithdrawalPresenter newPresenter() {
        return new CashWdPostPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showRecords(CashWdResponse response) {
        // Responses with any other code are not drawn, so the recycler keeps whatever it showed
        // before.
        if (response.getCode() == 200){
            ArrayList<CashWdResponse.WdData> data = response.getData();
            // A null list is treated as empty, so a 200 with no data still receives the added
            // records.
            if (data == null){
                data = new ArrayList<>();
            }
            // Short lists are filled up with generated records and shuffled
            if (data.size() < 20){
                // The current size goes to buildWithdrawRecords, which decides how many rows to
                // add. The shuffle mixes the server rows with the added ones, so their order
                // changes on each load. Lists of 20 or more keep the server's order.
                data.addAll(CashCrazyHelper.buildWithdrawRecords(data.size()));
                Collections.shuffle(data);
            }
            // A new adapter and layout manager replace any list bound by an earlier response.
            WithdrawalAdapter adapter = new WithdrawalAdapter();
            ((RecyclerBinding2) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
            adapter.bindToRecyclerView(((RecyclerBinding2) binding).recycler);
            adapter.setNewData(data);
        }
    }

    @Override
    public Context getContext2() {
        return activity;
    }

    /**
     * Raw-typed BaseQuickAdapter whose items are WdData. The casts in convert hold only because
     * onCreateDefViewHolder always builds a WithdrawalHolder.
     */
    private class WithdrawalAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

        public WithdrawalAdapter() {
            super(null);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object data) {
            bindHolder((WithdrawalHolder) helper, (CashWdResponse.WdData) data);
        }

        @Override
        protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        protected WithdrawalHolder createHolder(ViewGroup parent, int viewType) {
            return new WithdrawalHolder(ItemCrazyWdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindHolder(WithdrawalHolder helper, CashWdResponse.WdData data) {
            helper.setItem(data);
        }
    }

    private class WithdrawalHolder extends BaseBindingViewHolder<CashWdResponse.WdData, ItemCrazyWdBinding>{

        /**
         * The formatter and the Date below are created once per holder and reused on every bind,
         * so setItem only resets the time instead of allocating new objects.
         */
        private SimpleDateFormat dateFormat;

        private Date date;

        public WithdrawalHolder(ItemCrazyWdBinding binding) {
            super(binding);
            dateFormat = new SimpleDateFormat("MM.dd yyyy", Locale.getDefault());
            // Fixing the zone to UTC makes every device show the same calendar day for a given
            // timestamp, whatever its own zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = new Date();
        }

        @Override
        public void setItem(CashWdResponse.WdData data) {
            super.setItem(data);
            Glide.with(binding.imgIcon)
                    .load(data.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(binding.imgIcon);
            if (TextUtils.isEmpty(data.getName())) {
                binding.tvName.setText(String.valueOf(data.getUserId()));
            } else {
                binding.tvName.setText(data.getName());
            }
            // finishedTs is treated as seconds and scaled to the milliseconds Date expects. The
            // 1000L makes the product a long, so 1,500,000,000 seconds becomes 1,500,000,000,000
            // ms without overflowing int.
            date.setTime(data.getFinishedTs() * 1000L);
            binding.tvTime.setText(dateFormat.format(date));
            // The amount is formatted through crazy_wd.
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.crazy_wd, data.getAmount()));
            // A fresh random number in the 10 to 20 range is drawn on every bind, so the same
            // record can show a different number after it scrolls out and back in.
            binding.tvContent.setText(ResourceUtils.getFormattedString(R.string.invite_banner_content, RandomUtils.nextIntInRange(10, 20), data.getAmount()));
        }
    }
}
