/*
 * Binds one cash-out record row. The left text is the channel name and amount, and the right text
 * is the apply time formatted in UTC. One formatter and one Date are kept per holder and reused on
 * every bind.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemCashBinding;
import clover.golden.redeem.rewards.match.tb.network.model.CashModel;
import clover.golden.redeem.rewards.match.tb.ui.exchange.payment.PayChannelMapper;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ExchangeRecordPresenter extends BaseBindingViewHolder<CashModel, ItemCashBinding> {

    private SimpleDateFormat dateFormat;
    /**
     * This Date is mutated with setTime on each bind instead of being allocated anew. The local
     * variable of the same name in setItem is why the assignment uses this.date.
     */
    private Date date = new Date();


    public ExchangeRecordPresenter(ItemCashBinding binding) {
        super(binding);
        dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
        // Setting UTC makes the shown time independent of the device time zone. For example,
        // applyTs 1 becomes 1000 ms and shows as "00:00 01/01/1970".
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void setItem(CashModel cashModel) {
        super.setItem(cashModel);
        String channel = PayChannelMapper.toChannelName(cashModel.getCoinWdType());

        // An unknown withdraw type maps to the empty string, so the generic cash-out label is used
        // instead.
        if (TextUtils.isEmpty(channel)) {
            channel = ResourceUtils.getString(R.string.cash_out);
        }
        double value = cashModel.getAmount();
        long date = cashModel.getApplyTs();

        // The double is appended as-is, so an amount of 10 shows as "$ 10.0" after the channel
        // name.
        String left = channel + " $ " + value;
        binding.tvLeft.setText(left);

        // apply timestamp is in seconds
        this.date.setTime(date * 1000);
        binding.tvRight.setText(dateFormat.format(this.date));

    }


}
