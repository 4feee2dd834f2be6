/*
 * Binds one titled group of exchange options. On each bind it creates a horizontal
 * ExchangeOptionAdapter on the row's recycler, passes the group's image URL as the label, and
 * shows the group's list. A click on an option passes that option and the group title to the
 * WithdrawListener.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter;

import android.support.v7.widget.LinearLayoutManager;

import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeRewardsNewBinding;
import clover.golden.redeem.rewards.match.tb.ui.exchange.adapter.ExchangeOptionAdapter;
import clover.golden.redeem.rewards.match.tb.ui.exchange.callback.WithdrawListener;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.NewExchangeRewardsModel;

import java.util.ArrayList;

public class ExchangeListPresenter extends BaseBindingViewHolder<NewExchangeRewardsModel, ItemExchangeRewardsNewBinding> {

    /**
     * This is read at click time, so it can be set after setItem. While it is null, clicks do
     * nothing.
     */
    private WithdrawListener listener;

    public ExchangeListPresenter(ItemExchangeRewardsNewBinding binding) {
        super(binding);
    }


    public void setListener(WithdrawListener listener) {

        this.listener = listener;
    }

    @Override
    public void setItem(NewExchangeRewardsModel data) {
        super.setItem(data);

        binding.tvTitle.setText(data.getTitle());

        // A new adapter and layout manager are made on every bind, so a recycled row never keeps
        // the previous group's options.
        ExchangeOptionAdapter adapter = new ExchangeOptionAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(binding.recycler);
        ArrayList<ExchangeRewardsModel> list = data.getData();

        // The label is set before setNewData so the items are first drawn with this group's image
        // URL.
        adapter.setLabel(data.getImgUrl());
        adapter.setNewData(list);

        adapter.setOnItemClickListener((adapterView, view, position) -> {
            if (listener != null) {

                // The lambda captures this bind's list and data. The click position indexes the
                // same list given to setNewData, so the position refers to the option that was
                // shown.
                ExchangeRewardsModel model = list.get(position);
                listener.onResult(model, data.getTitle());
            }
        });

    }
}
