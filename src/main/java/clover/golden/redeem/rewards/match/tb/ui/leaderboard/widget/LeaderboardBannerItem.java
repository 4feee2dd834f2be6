/*
 * One banner slide: it inflates its layout into itself, keeps references to three child views, and
 * setData fills them with a circular avatar, the entry's name inserted into a formatted string
 * resource, and a coin line.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.model.BannerItem;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LeaderboardBannerItem extends FrameLayout {
    private ImageView photoView;
    private TextView nameView;
    private TextView cardView;

    public LeaderboardBannerItem(Context context) {
        this(context, null);
    }

    public LeaderboardBannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly under this FrameLayout,
        // which is why the findViewById calls below find them.
        inflate(context, R.layout.leader_board_banner_item, this);
        photoView = this.findViewById(R.id.item_photo);
        nameView = findViewById(R.id.item_name_txt);
        cardView = findViewById(R.id.item_card_txt);
    }

    public void setData(BannerItem item) {
        // Placeholder and error use the same image, so a failed load looks the same as one still
        // in progress.
        Glide.with(this).load(item.getPhoto())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.leader_board_item_placeholder)
                        .error(R.mipmap.leader_board_item_placeholder)
                        .circleCrop()).into(photoView);
        // The name is the only format argument given to the leader_board_got string.
        nameView.setText(ResourceUtils.getFormattedString(R.string.leader_board_got, new Object[]{item.getName()}));
        // The amount is the constant 10000000 and is not taken from the BannerItem, so every slide
        // shows the same figure followed by the coins label.
        cardView.setText(MoneyFormatter.formatThousands(10000000) + " " + ResourceUtils.getString(R.string.common_coins));
    }

}
