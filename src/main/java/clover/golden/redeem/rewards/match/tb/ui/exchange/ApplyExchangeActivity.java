/*
 * Form screen where the user enters a contact email twice to claim a cash-out (type 1, styled for
 * Paypal) or a reward (type 2, styled for Email). start packs the type, value, coin count and coin
 * type into a nested bundle; attachView unpacks it into fields, and initViews fills the texts for
 * the type and wires the inputs. Submit stays disabled until both fields hold text. On tap, both
 * entries must match the email pattern and each other before the WithdrawPresenter is asked to
 * submit. Its reply arrives in showRewards or showError.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseMvpActivity;
import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.binding.EmailFormBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.model.GenericResponse;
import clover.golden.redeem.rewards.match.tb.network.model.WithRewardResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.exchange.contract.ExchangeContract;
import clover.golden.redeem.rewards.match.tb.ui.exchange.payment.PayChannelMapper;
import clover.golden.redeem.rewards.match.tb.ui.exchange.presenter2.WithdrawPresenter;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import java.util.regex.Pattern;

public class ApplyExchangeActivity extends BaseMvpActivity implements ExchangeContract.ExchangeListView {

    private double exchangeValue;
    /**
     * 1 means cash-out and 2 means reward redemption; any other value leaves the form texts as
     * laid out and sends no type-specific events.
     */
    private int exchangeType;
    private int coinAmount;
    private String coinType;

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createSubmitPresenter();
    }

    public static void start(Context context, int type, double value, int coin, String coinType) {
        Intent starter = new Intent(context, ApplyExchangeActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Values go in a nested bundle under EXTRA_BUNDLE; attachView reads the same keys.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_form_type", type);
        bundle.putDouble("extra_form_value", value);
        bundle.putInt("extra_form_coin", coin);
        bundle.putString("extra_form_coin_type", coinType);
        starter.putExtra("EXTRA_BUNDLE", bundle);
        context.startActivity(starter);
    }

    /**
     * Overridable hook; onSubmitClick casts the presenter back to this type.
     */
    protected ExchangeContract.ExchangeSubmitView createSubmitPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void attachView() {
        super.attachView();
        // If the nested bundle is missing, getInt on null throws, the exception is only printed,
        // and the fields keep 0, 0.0 and null. The type-specific setup in bindViewsByType is then
        // skipped.
        try {
            Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
            exchangeType = bundle.getInt("extra_form_type");
            exchangeValue = bundle.getDouble("extra_form_value");
            coinAmount = bundle.getInt("extra_form_coin");
            coinType = bundle.getString("extra_form_coin_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        initActionBar();
        // The show event is logged for reward redemption only.
        if (exchangeType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_show");
        }
        ((EmailFormBinding) binding).moneyTitle.backButton.setOnClickListener((v) -> {
            this.finish();
        });

        ((EmailFormBinding) binding).moneyTitle.tvMoney.setText(MoneyFormatter.formatFixedWidth(AppPreferences.getTotalMoneyValue()));
        ((EmailFormBinding) binding).moneyTitle.tvCoin.setText(MoneyFormatter.formatThousands(AppPreferences.getTotalCoinValue()));
        ((EmailFormBinding) binding).moneyTitle.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        ((EmailFormBinding) binding).moneyTitle.ivLogo.setVisibility(View.GONE);
        ((EmailFormBinding) binding).moneyTitle.backButton.setVisibility(View.VISIBLE);
        ((EmailFormBinding) binding).moneyTitle.backButton.setEnabled(true);


        bindViewsByType();

        ((EmailFormBinding) binding).etEmail1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((EmailFormBinding) binding).imgClear1.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Argument order does not matter; updateSubmitState only checks that both are
                // non-empty.
                updateSubmitState(s.toString(), ((EmailFormBinding) binding).etEmail2.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EmailFormBinding) binding).etEmail2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((EmailFormBinding) binding).imgClear2.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                updateSubmitState(s.toString(), ((EmailFormBinding) binding).etEmail1.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EmailFormBinding) binding).imgClear1.setOnClickListener(v -> {
            ((EmailFormBinding) binding).etEmail1.getText().clear();
        });

        ((EmailFormBinding) binding).imgClear2.setOnClickListener(v -> {
            ((EmailFormBinding) binding).etEmail2.getText().clear();
        });

        ((EmailFormBinding) binding).btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Any edit hides the previous error and restores the normal background of the second field.
     * The button is enabled only while both fields hold text; format checks wait for the tap.
     */
    private void updateSubmitState(String email1, String email2) {
        ((EmailFormBinding) binding).tvError.setVisibility(View.INVISIBLE);
        ((EmailFormBinding) binding).clEdit2.setBackgroundResource(R.drawable.redeem_edit_bg);
        if (TextUtils.isEmpty(email1) || TextUtils.isEmpty(email2)) {
            ((EmailFormBinding) binding).btnSubmit.setEnabled(false);
        } else {
            ((EmailFormBinding) binding).btnSubmit.setEnabled(true);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    private void onSubmitClick(View v) {
        if (exchangeType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_click");
        }
        String email1 = ((EmailFormBinding) binding).etEmail1.getText().toString();
        String email2 = ((EmailFormBinding) binding).etEmail2.getText().toString();

        // Both entries are checked before they are compared, so a malformed pair gets the format
        // error even if the two strings are equal.
        boolean valid1 = isValidEmail(email1);
        boolean valid2 = isValidEmail(email2);
        // Clearing a field fires its watcher, which hides the error and resets the background.
        // That is why each branch below shows the error only after its clears.
        if (valid1 && valid2) {
            if (TextUtils.equals(email1, email2)) {
                ((ExchangeContract.ExchangeSubmitView) presenter).submitExchange(exchangeType, email1, exchangeValue, coinAmount, PayChannelMapper.toChannelId(coinType));
            } else {
                ((EmailFormBinding) binding).etEmail2.getText().clear();
                ((EmailFormBinding) binding).clEdit2.setBackgroundResource(R.drawable.redeem_edit_error_bg);
                ((EmailFormBinding) binding).tvError.setText(R.string.email_unidentical);
                ((EmailFormBinding) binding).tvError.setVisibility(View.VISIBLE);
            }

        } else {
            ((EmailFormBinding) binding).etEmail1.getText().clear();
            ((EmailFormBinding) binding).etEmail2.getText().clear();
            ((EmailFormBinding) binding).clEdit2.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((EmailFormBinding) binding).tvError.setText(R.string.email_format_error);
            ((EmailFormBinding) binding).tvError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError() {
        // On a failed request a network dialog is shown at once and the show is logged.
        NetworkDialog dialog = NetworkDialog.newInstance(getSupportFragmentManager());
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "slots_result_network_show");
        dialog.showNow();
    }

    @Override
    public void showRewards(GenericResponse<WithRewardResponse> response) {
        // Any code other than 200 keeps the user on the form and shows the server's message; 200
        // logs success and closes the screen.
        if (response.getCode() != 200) {
            Toast.makeText(ApplyExchangeActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            onExchangeSuccess();
            finish();
        }
    }

    private void onExchangeSuccess() {
        // Only types 1 and 2 log a success event; other types close without one.
        if (exchangeType == 1) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "cash_success");
        }
        if (exchangeType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_success");
        }
    }

    public static boolean isValidEmail(String email) {
        // Null or empty returns false before the pattern runs.
        if (email == null || "".equals(email)) {
            return false;
        } else {
            String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return Pattern.compile(regex).matcher(email).matches();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_apply;
    }

    private void bindViewsByType() {
        // Any exception while filling texts is printed and swallowed, leaving the rest of the form
        // as laid out.
        try {
            if (exchangeType == 1) {

                ((EmailFormBinding) binding).tvInput.setText(ResourceUtils.getFormattedString(R.string.input_your, "Paypal"));
                ((EmailFormBinding) binding).tvTitle.setText(PayChannelMapper.toChannelName(1));

                // Drops a zero fraction for display: 5.0 becomes "5" because the part after the
                // dot parses to 0, while 5.5 stays "5.5".
                String strMoney = String.valueOf(exchangeValue);
                try {
                    if (strMoney.contains(".")) {
                        // If the text after the dot is not a plain integer, parseInt throws, and
                        // the catch leaves strMoney as Double.toString produced it.
                        int i = Integer.parseInt(strMoney.split("\\.")[1]);
                        if (i == 0) {
                            strMoney = String.valueOf((int) Float.parseFloat(strMoney));
                        }
                    } else {
                        strMoney = String.valueOf((int) Float.parseFloat(strMoney));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String moneyText = ResourceUtils.getString(R.string.cash_out) + " $" + strMoney;
                ((EmailFormBinding) binding).tvMoney.setText(moneyText);
                ((EmailFormBinding) binding).tvMoney.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams tvTitleLP = (ConstraintLayout.LayoutParams) ((EmailFormBinding) binding).tvTitle.getLayoutParams();
                // Only the cash-out form shows tvMoney and pushes the title 20 dp down.
                tvTitleLP.topMargin = DimenUtils.dp(20);
                ((EmailFormBinding) binding).tvTitle.setLayoutParams(tvTitleLP);

                ((EmailFormBinding) binding).etEmail1.setHint(R.string.pay_contact_email);
                ((EmailFormBinding) binding).etEmail2.setHint(R.string.pay_confirm_contact_email);
                ((EmailFormBinding) binding).imgIcon1.setImageResource(R.mipmap.ic_exchange_paypal);
                ((EmailFormBinding) binding).imgIcon2.setImageResource(R.mipmap.ic_exchange_paypal);
                ((EmailFormBinding) binding).btnSubmit.setText(R.string.cash_out);
                ((EmailFormBinding) binding).tvOne.setText(R.string.cash_content_1);
                ((EmailFormBinding) binding).tvTwo.setText(R.string.cash_content_2);
                ((EmailFormBinding) binding).tvThree.setText(getString(R.string.cash_content_3, "support@contact.example"));
                ((EmailFormBinding) binding).tvFour.setVisibility(View.GONE);
            }


            // Type 2 keeps tvMoney and the title margin as laid out, and fills tvFour, which type
            // 1 hides.
            if (exchangeType == 2) {

                ((EmailFormBinding) binding).tvInput.setText(ResourceUtils.getFormattedString(R.string.input_your, "Email"));
                // The reward title is the formatted value string, a space, then the coin type.
                String apply = ResourceUtils.getFormattedString(R.string.exchange_cash_start, exchangeValue) +
                        " " + coinType;
                ((EmailFormBinding) binding).tvTitle.setText(apply);

                ((EmailFormBinding) binding).etEmail1.setHint(R.string.contact_email);
                ((EmailFormBinding) binding).etEmail2.setHint(R.string.confirm_contact_email);
                ((EmailFormBinding) binding).imgIcon1.setImageResource(R.mipmap.ic_exchange_email);
                ((EmailFormBinding) binding).imgIcon2.setImageResource(R.mipmap.ic_exchange_email);
                ((EmailFormBinding) binding).tvOne.setText(ResourceUtils.getFormattedString(R.string.redeem_content_1, coinType));
                ((EmailFormBinding) binding).tvTwo.setText(ResourceUtils.getFormattedString(R.string.redeem_content_2, coinType, coinType));
                ((EmailFormBinding) binding).tvThree.setText(R.string.redeem_content_3);
                ((EmailFormBinding) binding).tvFour.setText(getString(R.string.redeem_content_4, "support@contact.example"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
