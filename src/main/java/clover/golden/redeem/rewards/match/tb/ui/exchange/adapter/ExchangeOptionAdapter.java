/*
 * Binds ExchangeRewardsModel items to CoinItemPresenter holders, giving each holder the adapter's
 * label through setImageUrl when the holder is created.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeRewardsBinding;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter.CoinItemPresenter;

public class ExchangeOptionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ExchangeRewardsModel, CoinItemPresenter> {
    private String label;
    /**
     * Starts with no data passed in; items arrive later through the base adapter's data methods.
     */
    public ExchangeOptionAdapter() {
        super(null);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected CoinItemPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        CoinItemPresenter presenter = new CoinItemPresenter(ItemExchangeRewardsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The label is read only at holder creation, so setLabel must come before the list creates
        // its rows; rows made earlier, and reused rows, keep the value they got, and a null label
        // is passed on as null.
        presenter.setImageUrl(label);
        return presenter;
    }

    @Override
    protected void convert(CoinItemPresenter holder, ExchangeRewardsModel item) {
        holder.setItem(item);
    }
}
