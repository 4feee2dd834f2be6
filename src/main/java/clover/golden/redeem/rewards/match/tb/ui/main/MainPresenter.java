/*
 * Binds a banner item: the base holder renders the ButtonStyle, then the action text gets the
 * style's click listener.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import clover.golden.redeem.rewards.match.tb.binding.HolderMainBannerItemBinding;

public class MainPresenter extends BannerViewHolder {
    public MainPresenter(HolderMainBannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(ButtonStyle style) {
        super.setItem(style);
        binding.actionText.setOnClickListener(item.getClickListener());
    }
}
