/*
 * Binds one coin exchange option. It shows a claimed overlay from ExchangeClaimStore, the gold
 * cost, the scaled dollar value and the remaining count. When an image URL has been given, it
 * loads the icon with Glide.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeRewardsBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeClaimStore;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CoinItemPresenter extends BaseBindingViewHolder<ExchangeRewardsModel, ItemExchangeRewardsBinding> {

    /**
     * This is read during setItem, so it must be set before each bind for the icon to load.
     */
    private String imageUrl;

    public CoinItemPresenter(ItemExchangeRewardsBinding binding) {
        super(binding);
    }

    public void setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;
    }

    @Override
    public void setItem(ExchangeRewardsModel exchangeRewardsModel) {
        super.setItem(exchangeRewardsModel);

        // The overlay visibility is set in both branches because recycled holders would otherwise
        // keep the previous item's overlay.
        if (ExchangeClaimStore.getInstance().isRecordClaimed(exchangeRewardsModel)) {
            binding.ivFrame.setVisibility(View.VISIBLE);
        } else {
            binding.ivFrame.setVisibility(View.GONE);
        }


        binding.ivFrame.setOnClickListener(v -> Toast.makeText(MoneyApplication.getAppContext(), R.string.exchange_coin_used, Toast.LENGTH_SHORT).show());


        int value = exchangeRewardsModel.getValue();
        // The shown value is the option value times the stored dollar multiple. For example, a
        // value of 5 with a multiple of 2 formats 10.
        String coinValue = MoneyFormatter.formatPrice(value * AppPreferences.getDollarRewardMultiple());
        // With an empty or null URL, no request is made and imgIcon keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(imageUrl)) {

            // DiskCacheStrategy.ALL caches both the source and the resized image. The placeholder
            // shows until the load finishes.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg);
            Glide.with(binding.imgIcon)
                    .load(imageUrl)
                    .apply(options)
                    .into(binding.imgIcon);
        }

        binding.tvCashGold.setText(MoneyFormatter.formatThousands(exchangeRewardsModel.getCashGold()));
        binding.tvValue.setText(coinValue);
        // The surplus is turned into a plain string without thousands formatting, unlike the gold
        // cost above.
        binding.tvSurplus.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start_left, String.valueOf(exchangeRewardsModel.getSurplus())));
    }
}
