/*
 * Binds one ButtonStyle to a main-screen banner row: setItem fills the icon, title, description,
 * action text and background from the item's getters, and makes the item's click listener the
 * row's handler.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.HolderMainBannerItemBinding;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class BannerViewHolder extends BaseBindingViewHolder<ButtonStyle, HolderMainBannerItemBinding> {

    public BannerViewHolder(HolderMainBannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(ButtonStyle item) {
        super.setItem(item);

        // The value from getTextColor is used as a drawable id; getRadius, getStrokeColor and
        // getStrokeWidth below are used as string ids.
        binding.iconImage.setImageResource(item.getTextColor());
        // Only the download title takes a format argument, the result of scaling 1.0 with
        // RewardUtils.scaleByRate and formatting it with MoneyFormatter.formatPrice.
        if(item.getRadius()==R.string.main_banner_download_title){
            binding.titleText.setText(ResourceUtils.getFormattedString(R.string.main_banner_download_title, MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1.0f))));
        }
        else {
            binding.titleText.setText(item.getRadius());
        }
        binding.descriptionText.setText(item.getStrokeColor());
        binding.actionText.setText(item.getStrokeWidth());
        binding.getRoot().setBackground(item.getBackground());

        itemView.setOnClickListener(item.getClickListener());
    }

    public void release() {
    }
}
