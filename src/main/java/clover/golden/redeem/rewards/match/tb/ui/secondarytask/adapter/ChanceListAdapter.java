/*
 * Binds each ChanceItem to one row of a horizontal chance list: two divider lines, a label, a
 * formatted coin amount, and an image that turns gray when the item holds no chance.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.model.ChanceItem;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import java.util.List;

public class ChanceListAdapter extends BaseQuickAdapter<ChanceItem, BaseViewHolder> {

    public ChanceListAdapter(int layoutResId, List<ChanceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceItem item) {
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        ImageView itemImage = helper.getView(R.id.item_img);

        // ChanceItem's constructor always sets enabled to true and has no setter, so line1 is
        // shown for every row.
        line1.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        line2.setVisibility(item.isLineVisible() ? View.VISIBLE : View.GONE);
        // Items built with chanceType 0 are highlighted and get the corner-shaped line drawable.
        line1.setBackgroundResource(item.isHighlighted() ?
                R.drawable.secondary_chance_line_corner : R.drawable.secondary_item_line);

        helper.setText(R.id.item_txt, item.getRewardId() + ResourceUtils.getString(R.string.secondary_chance));
        helper.setText(R.id.item_coin, MoneyFormatter.formatThousands(item.getCoins()));
        // When isChance() is false, the gray image is used whatever the chanceType.
        itemImage.setImageResource(item.isChance() ? item.getImageRes() : R.mipmap.secondary_chance_gray);
    }

}
