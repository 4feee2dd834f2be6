/*
 * Shows the current user's own entry apart from the list: bind reads the stored user, hides the
 * view when there is none, and otherwise fills in rank, avatar, coins and name. The root is marked
 * selected once at construction, so this row always uses the layout's selected styling. The coin
 * figure comes from AppPreferences.getCoinGainedSinceDayStart and not from any LeaderboardItem,
 * while the rank is whatever the caller passes.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LeaderboardUserView extends FrameLayout {
    private View rootView;
    private ImageView photoView;
    private TextView nameView;
    private TextView rankView;
    private TextView coinView;

    public LeaderboardUserView(Context context) {
        this(context, null);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.leader_board_user_item, this);
        rootView = findViewById(R.id.item_root);
        // Nothing in this class clears this, unlike the adapter rows, which switch selection per
        // user.
        rootView.setSelected(true);
        photoView = findViewById(R.id.item_photo);
        nameView = findViewById(R.id.item_name);
        rankView = findViewById(R.id.item_num_txt);
        coinView = findViewById(R.id.item_coin);
    }

    public void bind(int rank) {
        UserResponse user = UserStorage.getUser();

        if (user == null) {
            // A later bind with a user makes the view visible again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Ranks below 100 appear as numbers and 100 or more as "100+"; 57 shows "57", 140
            // shows "100+".
            if (rank < 100) {
                // Concatenating with "" keeps setText from treating the int as a string resource
                // id.
                rankView.setText("" + rank);
            } else {
                rankView.setText("100+");
            }

            Glide.with(this).load(user.getAvatarUrl())
                    .apply(new RequestOptions().circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(photoView);

            coinView.setText(MoneyFormatter.formatThousands(AppPreferences.getCoinGainedSinceDayStart()));

            String name = user.getName();
            // TextUtils.isEmpty is true for both null and "", so either case falls back to showing
            // the user id.
            if (TextUtils.isEmpty(name)) {
                name = user.getUserId() + "";
            }
            nameView.setText(name);
        }
    }
}
