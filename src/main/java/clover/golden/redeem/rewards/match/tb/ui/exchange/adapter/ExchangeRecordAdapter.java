/*
 * Binds NewExchangeRewardsModel cards to ExchangeListPresenter holders and hands each new holder
 * the WithdrawListener, which the exchange fragment uses for its card click rules.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeRewardsNewBinding;
import clover.golden.redeem.rewards.match.tb.ui.exchange.callback.WithdrawListener;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter.ExchangeListPresenter;

public class ExchangeRecordAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NewExchangeRewardsModel, ExchangeListPresenter> {

    private WithdrawListener listener;
    public ExchangeRecordAdapter() {
        super(null);
    }
    /**
     * The listener reaches holders only when they are created; holders made before this call keep
     * none, and a later call does not replace it on existing holders.
     */
    public void setListener(WithdrawListener listener) {
        this.listener = listener;
    }
    @Override
    protected ExchangeListPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ExchangeListPresenter presenter = new ExchangeListPresenter(ItemExchangeRewardsNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // A null listener leaves new holders without one instead of passing null on.
        if(listener != null) {
            presenter.setListener(listener);
        }

        return presenter;
    }

    @Override
    protected void convert(ExchangeListPresenter holder, NewExchangeRewardsModel item) {
        holder.setItem(item);
    }
}
