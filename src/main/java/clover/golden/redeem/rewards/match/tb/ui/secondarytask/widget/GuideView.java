package clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.common.helper.StoreNavigator;
import clover.golden.redeem.rewards.match.tb.binding.SecondaryGuideBinding;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

public class GuideView extends FrameLayout implements View.OnClickListener {

    /**
     * Set to true by the main button; stays set until setToDl(false) is called.
     */
    private boolean toDownload;

    private SecondaryGuideBinding binding;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToParent set to true, so the layout's root is added to this
        // FrameLayout.
        binding = SecondaryGuideBinding.inflate(LayoutInflater.from(context), this, true);

        binding.titleTxt.setText(ResourceUtils.getFormattedString(R.string.secondary_title,
                MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1f))));

        binding.itemTxt1.setText(ResourceUtils.getFormattedString(R.string.secondary_item_content_1,
                MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1f))));

        // Both button labels get the same text: the get-reward string, a space, and the amount.
        binding.btnTxt.setText(ResourceUtils.getString(R.string.daily_btn_get) + " " + MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1f)));
        binding.secondaryTxt.setText(ResourceUtils.getString(R.string.daily_btn_get) + " " + MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1f)));

        binding.closeImg.setOnClickListener(this);
        binding.btnBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getContext() must be an Activity here, or the cast in the close branch throws.
        if (v.getId() == R.id.close_img) {
            ((Activity)getContext()).finish();
        } else if (v.getId() == R.id.btn_bg) {
            toDownload = true;
            StoreNavigator.openMarket("com.mini.joy.casual.gamebox.arcade");
        }
    }

    public boolean isToDownload() {
        return toDownload;
    }

    public void setToDl(boolean toDl) {
        this.toDownload = toDl;
    }
}
