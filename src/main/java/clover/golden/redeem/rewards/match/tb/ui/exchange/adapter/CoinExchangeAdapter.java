/*
 * Binds CashValue items to CashItemPresenter holders in a BaseQuickAdapter list: each holder wraps
 * an inflated ItemExchangeCashBinding, and convert hands it the item to show.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeCashBinding;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.CashValue;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter.CashItemPresenter;

import java.util.List;

public class CoinExchangeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CashValue, CashItemPresenter> {
    /**
     * The given list is passed to the base adapter as its initial data.
     */
    public CoinExchangeAdapter(List<CashValue> coins) {
        super(coins);
    }

    @Override
    protected CashItemPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CashItemPresenter(ItemExchangeCashBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(CashItemPresenter holder, CashValue item) {
        holder.setItem(item);
    }
}
