/*
 * Binds CashModel records to ExchangeRecordPresenter rows inflated from ItemCashBinding; the
 * exchange fragment fills it with a record list and attaches it to its header's recycler view.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.ItemCashBinding;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter.ExchangeRecordPresenter;

public class RewardsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CashModel, ExchangeRecordPresenter> {

    /**
     * Starts without data; setNewData supplies the records later.
     */
    public RewardsAdapter() {
        super(null);
    }
    @Override
    protected ExchangeRecordPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordPresenter(ItemCashBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(ExchangeRecordPresenter holder, CashModel item) {
        holder.setItem(item);
    }

}
