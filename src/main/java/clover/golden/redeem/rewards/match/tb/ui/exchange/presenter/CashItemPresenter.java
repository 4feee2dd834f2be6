/*
 * Binds one cash option row. It shows a claimed overlay when ExchangeClaimStore says the option
 * was used, and sends a statistics event when the stored total money covers the amount. The row
 * builds a content line whose amount part is orange and bold.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemExchangeCashBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeClaimStore;
import clover.golden.redeem.rewards.match.tb.ui.exchange.model.CashValue;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class CashItemPresenter extends BaseBindingViewHolder<CashValue, ItemExchangeCashBinding> {

    public CashItemPresenter(ItemExchangeCashBinding binding) {
        super(binding);

    }

    @Override
    public void setItem(CashValue data) {
        super.setItem(data);

        // The overlay visibility is set in both branches because recycled holders keep the state
        // from the previous item.
        if (ExchangeClaimStore.getInstance().isOptionClaimed(data)) {

            binding.ivFrame.setVisibility(View.VISIBLE);
        } else {
            binding.ivFrame.setVisibility(View.GONE);
        }


        // The overlay covers the row, so a tap on a claimed option shows the "used" toast instead
        // of reaching the row beneath.
        binding.ivFrame.setOnClickListener(v -> Toast.makeText(MoneyApplication.getAppContext(), R.string.exchange_money_used, Toast.LENGTH_SHORT).show());

        float value = data.getValue();
        // Float concatenation keeps one decimal, so a value of 5 gives " $5.0" and a value of 0.5
        // gives " $0.5". The leading space is part of the string.
        String cashValue = " $" + value;
        //发送可选现金提现数额显示的统计
        if (AppPreferences.getTotalMoneyValue() >= value) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "cash_cashout_show");
        }
        String content = ResourceUtils.getFormattedString(R.string.exchange_cash_reach, cashValue);
        SpannableString ss = new SpannableString(content);

        // The split point is the first space in the formatted text, so the string resource must
        // place a space before the amount. indexOf returns -1 when there is none.
        int offset = content.indexOf(" ");
        int length = cashValue.length();

        ForegroundColorSpan leftSpan = new ForegroundColorSpan(Color.parseColor("#111111"));
        // Text before the split point gets the dark color. Everything from the split point through
        // length+1 characters gets the orange color and bold. For " $5.0", length is 5, so six
        // characters starting at the first space are styled; that end must stay within the
        // content's length.
        ss.setSpan(leftSpan, 0, offset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan rightSpan = new ForegroundColorSpan(Color.parseColor("#ffa113"));
        ss.setSpan(rightSpan, offset, offset + length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(styleSpan, offset, offset + length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvContent.setText(ss);
    }
}
