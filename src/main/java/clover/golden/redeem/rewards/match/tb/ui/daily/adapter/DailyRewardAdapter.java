/*
 * Shows a list of DailyCoinsModel rows. The adapter inflates an ItemDailyTaskBinding for each row
 * and wraps it in a DailyRewardViewHolder. It then passes each item to that holder's setItem,
 * which does all of the drawing.
 */
package clover.golden.redeem.rewards.match.tb.ui.daily.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.ItemDailyTaskBinding;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DailyRewardAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        // Both casts depend on createHolder building every holder and on the list holding only
        // DailyCoinsModel items; any other type throws ClassCastException here.
        bindItem((DailyRewardViewHolder) holder, (DailyCoinsModel) data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DailyRewardAdapter() {
        // A null list starts the adapter with no rows, and data is supplied to the base adapter
        // later.
        super(null);
    }

    protected DailyRewardViewHolder createHolder(ViewGroup parent, int viewType) {
        DailyRewardViewHolder  holder = new DailyRewardViewHolder(ItemDailyTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // A non-recyclable holder is never put back into RecyclerView's pool for reuse by another
        // position.
        holder.setIsRecyclable(false);
        return holder;
    }

    protected void bindItem(DailyRewardViewHolder holder, DailyCoinsModel data) {
        holder.setItem(data);
    }
}
