/*
 * Binds each leaderboard row: the rank as an image for places that have one or as plain text
 * otherwise, a circular avatar loaded with Glide, the coin total through
 * MoneyFormatter.formatThousands, and the name. The row, rank text and name are marked selected
 * when the row's user id equals the stored current user's id, so selected-state styling in the
 * layout picks out the viewer's own row. Because BaseQuickAdapter reuses holders, every branch
 * sets both rank views' visibility and all three selected states, so no state is left over from a
 * previous item.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.LeaderboardItem;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaderboardAdapter extends BaseQuickAdapter<LeaderboardItem, BaseViewHolder> {

    public LeaderboardAdapter(int layoutResId, List<LeaderboardItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardItem item) {
        ImageView rankImage = helper.getView(R.id.item_num_img);
        TextView rankText = helper.getView(R.id.item_num_txt);
        // getRankIcon returns an image resource for ranks 1 to 3 and -1 for anything else, so only
        // the top three take this path; ranking 5 shows the text "5".
        if (item.getRankIcon() > 0) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(item.getRankIcon());
            // INVISIBLE rather than GONE keeps the text slot's space, so both branches leave the
            // row with the same layout.
            rankText.setVisibility(View.INVISIBLE);
        } else {
            rankImage.setVisibility(View.INVISIBLE);
            rankText.setVisibility(View.VISIBLE);
            // Appending "" turns the int into a String; passing the bare int to setText would be
            // read as a string resource id.
            rankText.setText(item.getRanking() + "");
        }

        ImageView photoView = helper.getView(R.id.item_photo);
        Glide.with(photoView).load(item.getPhoto())
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.mipmap.leader_board_item_placeholder)
                        .error(R.mipmap.leader_board_default))
                .into(photoView);

        helper.setText(R.id.item_coin, MoneyFormatter.formatThousands(item.getCoin()));

        TextView nameView = helper.getView(R.id.item_name);
        nameView.setText(item.getName());

        UserResponse user = UserStorage.getUser();
        View rootView = helper.getView(R.id.item_root);
        // With no stored user nothing is highlighted, and the states are cleared explicitly
        // because a reused holder may still carry a previous selection.
        if (user == null) {
            rootView.setSelected(false);
            rankText.setSelected(false);
            nameView.setSelected(false);

        } else {
            boolean selected = (user.getUserId() == item.getUserId());
            rootView.setSelected(selected);
            rankText.setSelected(selected);
            nameView.setSelected(selected);
        }
    }
}
