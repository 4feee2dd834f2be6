/*
 * Host screen for the exchange tabs. The int extra under EXTRA_BUNDLE picks the fragment: 1 loads
 * ExchangeRewardsFragment, any other non-zero value loads ExchangeCashFragment, and 0 closes the
 * screen. It also sets up the balance header, which is re-read from AppPreferences on every
 * resume, a back button, and an image that calls CashCrazyHelper.openCrazyPage. The EventBus
 * string EVENT_BACK_MAIN closes it.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.binding.ShareCodeBinding;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

import org.greenrobot.eventbus.Subscribe;

public class ExchangeActivity extends BaseActivity<ShareCodeBinding> {

    public static void start(Context context, int tab) {
        Intent starter = new Intent(context, ExchangeActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Stored as a plain int despite the key name; initViews reads it back with getInt.
        starter.putExtra("EXTRA_BUNDLE", tab);
        context.startActivity(starter);
    }


    @Override
    protected void attachView() {
    }

    @Override
    protected void initViews() {
        initActionBar();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // With no extras at all, no fragment is loaded, but the header below is still set up.
            if (bundle != null) {
                int index = bundle.getInt("EXTRA_BUNDLE", 0);
                // A missing key also reads as 0. Returning here skips the header setup because the
                // screen is closing.
                if (index == 0) {
                    finish();
                    return;
                }
                // Any value other than 1, negatives included, loads the cash fragment.
                loadRootFragment(R.id.fragment, (index == 1) ? new ExchangeRewardsFragment() : new ExchangeCashFragment());
            }
        }
        binding.moneyTitle.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        binding.moneyTitle.backButton.setOnClickListener((v) -> {
            this.finish();
        });
        binding.moneyTitle.backButton.setVisibility(View.VISIBLE);
        binding.moneyTitle.ivLogo.setVisibility(View.GONE);


        binding.ivShareCode.setOnClickListener(this::onCashClick);
    }

    private void onCashClick(View v) {
        CashCrazyHelper.openCrazyPage(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    private void refreshBalance() {
        binding.moneyTitle.tvMoney.setText(MoneyFormatter.formatFixedWidth(AppPreferences.getTotalMoneyValue()));
        binding.moneyTitle.tvCoin.setText(MoneyFormatter.formatThousands(AppPreferences.getTotalCoinValue()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Balances can change on other screens, so they are re-read each time this screen comes
        // back to the front.
        refreshBalance();
    }

    @Override
    @Subscribe
    public void onMessageEvent(String str) {
        switch (str) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            // Other strings go to the base class's handler.
            default:
                super.onMessageEvent(str);
        }
    }

}
