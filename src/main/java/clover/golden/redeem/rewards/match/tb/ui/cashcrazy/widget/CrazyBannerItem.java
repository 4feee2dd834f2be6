/*
 * Builds a card view from crazy_banner_item and binds one model to it. Each of the two avatars is
 * loaded through Glide, cropped to a circle, and shows the same placeholder while loading and on
 * failure. Both money labels show the same amount, taken from the reward multiple in preferences,
 * and the two text rows come from the model.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CrazyBannerItem   extends FrameLayout {

    private ImageView photo1;
    private ImageView photo2;
    private TextView money1;
    private TextView money2;
    private TextView content1;
    private TextView content2;

    public CrazyBannerItem(Context context) {
        this(context, null);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root adds the layout's children to this FrameLayout, so the
        // findViewById calls below can find them.
        View.inflate(context, R.layout.crazy_banner_item, this);
        photo1 = findViewById(R.id.img_photo_1);
        photo2 = findViewById(R.id.img_photo_2);
        money1 = findViewById(R.id.tv_money_1);
        money2 = findViewById(R.id.tv_money_2);
        content1 = findViewById(R.id.tv_content_1);
        content2 = findViewById(R.id.tv_content_2);
    }

    public void setData(CrazyBannerItemModel entry){
        // Any exception, such as one from a null entry, stops binding at the failing step and is
        // only printed, so the views after it keep their old values.
        try {
            Glide.with(this).load(entry.getUrl1()).apply(new RequestOptions().placeholder(R.mipmap.leader_board_item_placeholder)
                    .error(R.mipmap.leader_board_item_placeholder)
                    .circleCrop()).into(photo1);
            Glide.with(this).load(entry.getUrl2()).apply(new RequestOptions().placeholder(R.mipmap.leader_board_item_placeholder)
                    .error(R.mipmap.leader_board_item_placeholder)
                    .circleCrop()).into(photo2);
            // The amount is the multiple times ten, printed as a floating-point number: a multiple
            // of 2 gives "+ $ 20.0".
            String amt = "+ $ "+(AppPreferences.getDollarRewardMultiple() * 10.0F);
            money1.setText(amt);
            money2.setText(amt);
            content1.setText(entry.getContent1());
            content2.setText(entry.getContent2());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
