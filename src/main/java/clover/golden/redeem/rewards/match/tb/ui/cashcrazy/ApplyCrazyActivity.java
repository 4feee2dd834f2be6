/*
 * Shows one of three stages of a cash-out request, chosen by an int passed through start: an email
 * form, a waiting stage or a success stage. start packs a type, two second-based timestamps and an
 * id into a nested Bundle. loadExtras unpacks that Bundle into fields, and setupViews reads
 * formType from them. In the form, two text watchers enable submit only while both fields hold
 * text. onSubmitClick checks both addresses with isValidEmail and requires them to be equal before
 * passing the email and id to the presenter. showRedeemResult then either toasts the server
 * message or stores the apply timestamp, posts a string event on the default EventBus and switches
 * to the waiting stage.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import clover.golden.redeem.rewards.match.tb.base.common.helper.StoreNavigator;
import clover.golden.redeem.rewards.match.tb.binding.CrazyApplyBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.CashPutWdResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.RedeemContract;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter.CashWithdrawPresenter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  申请提现
 *
 **/

public class ApplyCrazyActivity extends BaseMvpActivity implements RedeemContract.RedeemView {
    /**
     * Selects the stage setupViews shows: 0 is the form, 1 waiting, 2 success; any other value
     * wires only the close button and leaves the bars as the layout has them.
     */
    private int formType;
    /**
     * Seconds timestamp for the waiting stage, multiplied by 1000 before formatting; after a
     * successful submit it is replaced by the server's apply time.
     */
    private long createValue;
    /**
     * Seconds timestamp for the success stage, also multiplied by 1000 before formatting.
     */
    private long finishValue;
    /**
     * Id sent with the redeem request and recorded in UserStorage when the success stage is shown.
     */
    private int ctidValue;
    /**
     * createPresenter delegates here, so a subclass can supply another RedeemPresenter by
     * overriding only this method.
     */
    protected RedeemContract.RedeemPresenter newPresenter() {
        return new CashWithdrawPresenter();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Shared by both stages together with date, which each stage mutates with setTime just before
     * formatting.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    private Date date = new Date();

    /**
     * The keys written here must match the ones loadExtras reads; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK for startActivity to work.
     */
    public static void start(Context context, int type,
                             long createValue, long finishValue, int ctid) {
        Intent starter = new Intent(context, ApplyCrazyActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("extra_form_type", type);
        bundle.putLong("extra_create_value", createValue);
        bundle.putLong("extra_finish_value", finishValue);
        bundle.putInt("EXTRA_CTID_VALUE", ctid);
        starter.putExtra("EXTRA_BUNDLE", bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UTC makes the shown time independent of the device zone, e.g. a timestamp of 60 seconds
        // renders as "00:01 01/01/1970".
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(timeZone);
    }

    @Override
    protected void loadExtras() {
        super.loadExtras();
        // If the nested Bundle is absent, getBundleExtra returns null and getInt throws; the catch
        // leaves every field at 0, so the form stage is shown.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("EXTRA_BUNDLE");
            formType = bundle.getInt("extra_form_type");
            createValue = bundle.getLong("extra_create_value");
            finishValue = bundle.getLong("extra_finish_value");
            ctidValue = bundle.getInt("EXTRA_CTID_VALUE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crazy_apply;
    }

    @Override
    protected void setupViews() {
        setupWindow();
        ((CrazyApplyBinding) binding).imgClose.setOnClickListener(view -> finish());
        switch (formType) {
            case 0:
                showApplyForm();
                break;
            case 1:
                showWaitingState();
                break;
            case 2:
                showSuccessState();
                break;
            default:
                break;
        }
    }

    private void showSuccessState() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_cashout_success");
        ((CrazyApplyBinding) binding).bottomBar.getRoot().setVisibility(View.VISIBLE);
        // Converts seconds to milliseconds for Date, e.g. 60 becomes 60000.
        date.setTime(finishValue * 1000L);
        // The amount is the multiple times 10.0F, a float, so a multiple of 2 yields "$20.0" with
        // a trailing ".0".
        String cashValue = ResourceUtils.getString(R.string.success_cash_out) + " $" +
                AppPreferences.getDollarRewardMultiple() * 10.0F;
        ((CrazyApplyBinding) binding).bottomBar.moneyText.setText(cashValue);
        ((CrazyApplyBinding) binding).bottomBar.timeText.setText(dateFormat.format(date));
        // Records this id as completed each time the success stage is shown.
        UserStorage.addCrazyCtId(String.valueOf(ctidValue));
        ((CrazyApplyBinding) binding).bottomBar.facebookButton.setOnClickListener(v->openService(v));
        ((CrazyApplyBinding) binding).bottomBar.earnButton.setOnClickListener(v->{
            // Opens the crazy page, notifies subscribers with a plain string event, then closes
            // this screen.
            CashCrazyHelper.openCrazyPage(this);
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            finish();
        });

    }

    private void showWaitingState() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_cashout_waiting");
        ((CrazyApplyBinding) binding).topBar.getRoot().setVisibility(View.INVISIBLE);
        ((CrazyApplyBinding) binding).middleBar.getRoot().setVisibility(View.VISIBLE);
        // Same seconds-to-milliseconds conversion as the success stage, applied to createValue.
        date.setTime(createValue * 1000L);
        String cashValue = ResourceUtils.getString(R.string.cash_out) + " $" +
                AppPreferences.getDollarRewardMultiple() * 10.0F;
        ((CrazyApplyBinding) binding).middleBar.facebookButton.setOnClickListener(v->openService(v));
        ((CrazyApplyBinding) binding).middleBar.moneyText.setText(cashValue);
        ((CrazyApplyBinding) binding).middleBar.timeText.setText(dateFormat.format(date));
        ((CrazyApplyBinding) binding).middleBar.earnButton.setOnClickListener(v->{
            // Unlike the success stage, this button only posts the event and closes, without
            // opening another page.
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            finish();
        });
    }

    private void showApplyForm() {
        ((CrazyApplyBinding) binding).topBar.getRoot().setVisibility(View.VISIBLE);
        ((CrazyApplyBinding) binding).topBar.etEmail1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((CrazyApplyBinding) binding).topBar.imgClear1
                        .setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Passes this field's new text and the other field's current text, so submit
                // reflects both fields after every keystroke.
                updateSubmitState(s.toString(), ((CrazyApplyBinding) binding).topBar.etEmail2.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((CrazyApplyBinding) binding).topBar.etEmail2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((CrazyApplyBinding) binding).topBar.imgClear2
                        .setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // updateSubmitState treats both arguments alike, so putting this field first gives
                // the same result as in the first watcher.
                updateSubmitState(s.toString(), ((CrazyApplyBinding) binding).topBar.etEmail1.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((CrazyApplyBinding) binding).topBar.imgClear1
                .setOnClickListener(v -> ((CrazyApplyBinding) binding).topBar.etEmail1.getText().clear());
        ((CrazyApplyBinding) binding).topBar.imgClear2
                .setOnClickListener(v -> ((CrazyApplyBinding) binding).topBar.etEmail2.getText().clear());
        ((CrazyApplyBinding) binding).topBar.btnSubmit.setOnClickListener(this::onSubmitClick);
        ((CrazyApplyBinding) binding).topBar.tv3
                .setText(getString(R.string.cash_content_3, "support@mail.example"));
        // Unlike the other two stages, no space separates the label from "$" here.
        String cashValue = ResourceUtils.getString(R.string.cash_out) + "$" +
                AppPreferences.getDollarRewardMultiple() * 10.0F;
        ((CrazyApplyBinding) binding).topBar.tvMoney.setText(cashValue);
    }

    /**
     * Every keystroke clears the error text and error background left by a failed submit, then
     * enables submit only when neither field is empty.
     */
    private void updateSubmitState(String email, String confirmEmail) {
        ((CrazyApplyBinding) binding).topBar.tvError.setVisibility(View.INVISIBLE);
        ((CrazyApplyBinding) binding).topBar.clEdit2.setBackgroundResource(R.drawable.redeem_edit_bg);
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {
            ((CrazyApplyBinding) binding).topBar.btnSubmit.setEnabled(false);
        } else {
            ((CrazyApplyBinding) binding).topBar.btnSubmit.setEnabled(true);
        }
    }

    private void openService(View view) {
        StoreNavigator.openFacebookGroup(this);
    }


    /**
     * Only the form stage wires this handler, so the formType check always holds when it runs.
     */
    private void onSubmitClick(View view) {
        if (formType == 0) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_click");
        }
        String email = ((CrazyApplyBinding) binding).topBar.etEmail1.getText().toString();
        String confirmEmail = ((CrazyApplyBinding) binding).topBar.etEmail2.getText().toString();
        // Both addresses must pass the format check before equality is tested; a format failure
        // clears both fields, while a mismatch clears only the confirmation field.
        boolean isEmailPass = isValidEmail(email);
        boolean isConfirmPass = isValidEmail(confirmEmail);
        if (isEmailPass && isConfirmPass) {
            boolean isEmailSame = TextUtils.equals(email, confirmEmail);
            if (isEmailSame) {
                ((RedeemContract.RedeemPresenter) presenter).submitRedeem(email,ctidValue);
            } else {
                ((CrazyApplyBinding) binding).topBar.etEmail2.getText().clear();
                ((CrazyApplyBinding) binding).topBar.clEdit2.setBackgroundResource(R.drawable.redeem_edit_error_bg);
                ((CrazyApplyBinding) binding).topBar.tvError.setText(R.string.email_unidentical);
                ((CrazyApplyBinding) binding).topBar.tvError.setVisibility(View.VISIBLE);
            }
        } else {
            ((CrazyApplyBinding) binding).topBar.etEmail1.getText().clear();
            ((CrazyApplyBinding) binding).topBar.etEmail2.getText().clear();
            ((CrazyApplyBinding) binding).topBar.clEdit2.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((CrazyApplyBinding) binding).topBar.tvError.setText(R.string.email_format_error);
            ((CrazyApplyBinding) binding).topBar.tvError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Shows the network dialog and logs an event each time it is called.
     */
    @Override
    public void showEmptyView() {
        NetworkDialog instance = NetworkDialog.newInstance(getSupportFragmentManager());
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "slots_result_network_show");
        instance.showNow();
    }

    @Override
    public void showRedeemResult(CashPutWdResponse result) {
        // Any code other than 200 shows the server message and leaves the form in place for
        // another try.
        if (result.getCode() !=200){
        Toast.makeText(this,result.getMessage(),Toast.LENGTH_SHORT).show();
        }else {
            // The apply time becomes createValue, which showWaitingState multiplies by 1000, so it
            // is read as seconds.
            createValue = result.getApplyTs();
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            showWaitingState();
        }
    }


    public static boolean isValidEmail(String mails) {
        if (mails == null||"".equals(mails)) {
            return false;
        } else {
            Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher m = p.matcher(mails);
            return m.matches();
        }
    }

    /**
     * Returns this activity itself as the Context for the view contract.
     */
    @Override
    public Context getContext2() {
        return this;
    }
}
