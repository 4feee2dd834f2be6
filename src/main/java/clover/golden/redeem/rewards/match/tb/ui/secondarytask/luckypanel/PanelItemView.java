/*
 * One prize cell of the board: it shows a reward amount with an optional icon above it, and
 * reflects focus by toggling the selected state of its bottom and background views.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.model.RewardItem;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class PanelItemView extends FrameLayout implements Focusable {

    private TextView rewardText;
    private View bottomView;
    private View bgView;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_panel_item, this);

        bottomView = findViewById(R.id.view_bottom);
        bgView = findViewById(R.id.view_bg);
        rewardText = findViewById(R.id.tv_reward);

        // The icon comes from the first attribute of the PanelItemView styleable; -1 means none
        // was set, so the text gets no top drawable. recycle() returns the array once it has been
        // read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PanelItemView);
        int iconId = array.getResourceId(0, -1);
        if (iconId != -1) {
            rewardText.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        }
        array.recycle();
    }

    // 4097: 金币, 4098: 现金
    public void setReward(RewardItem reward) {
        // Coin-type rewards are truncated to int and grouped by thousands, cash-type rewards use
        // the price format, and any other type leaves the text unchanged.
        if (reward.getType() == 4097) {
            rewardText.setText(MoneyFormatter.formatThousands((int) reward.getValue()));
        } else if (reward.getType() == 4098) {
            rewardText.setText(MoneyFormatter.formatPrice(reward.getValue()));
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // The null checks skip any view the layout does not provide.
        if (bottomView != null) bottomView.setSelected(focus);
        if (bgView != null) bgView.setSelected(focus);
    }
}
