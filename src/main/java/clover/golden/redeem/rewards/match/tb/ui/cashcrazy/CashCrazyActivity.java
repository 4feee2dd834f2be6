/*
 * Shows the campaign money passed in by start, wires the copy, submit and dialog buttons, and
 * builds three tabs, the first two of which get the campaign's ct_id. After the views are set, it
 * may open one follow-up screen: the success page for a paid campaign not yet shown, otherwise the
 * dialog when the money reaches ten dollar-reward multiples. Submitting a friend's code posts it
 * to the server, and on code 200 the success is stored and the entry hidden. An EventBus message
 * closes the page once a cash-out is applied.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.base.PageAdapter;
import clover.golden.redeem.rewards.match.tb.base.TabInfo;
import clover.golden.redeem.rewards.match.tb.binding.RedeemPageBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.CashRewardResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment.LeaderBoardFragment;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment.WinningSkillsFragment;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment.WithdrawalFragment;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Page of a running cash-crazy campaign (status 0, or 2 once paid): the money collected, the
 * progress dialog that invites friends or cashes out, the user's code to share, a friend's code to
 * enter, and tabs with the invitees, the latest cash-outs and the winning tips.
 */
public class CashCrazyActivity extends BaseActivity<RedeemPageBinding> {
    /**
     * Campaign money from the extras, 0 when absent.
     */
    private float money;
    /**
     * Campaign id from the CT_ID extra, 0 when absent; it goes to the progress dialog, both list
     * tabs and the success page.
     */
    private int ctId;

    /**
     * The extra keys here must match the ones loadExtras reads.
     */
    public static void start(FragmentActivity activity, float money, int ctId) {
        Intent starter = new Intent(activity, CashCrazyActivity.class);
        starter.putExtra("money", money);
        starter.putExtra("CT_ID", ctId);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_crazy;
    }

    @Override
    protected void loadExtras() {
        money = getIntent().getFloatExtra("money", 0);
        ctId = getIntent().getIntExtra("CT_ID", 0);
    }

    @Override
    protected void initViews() {
        initStatusBar();
        binding.imgClose.setOnClickListener(v -> finish());
        binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, money));
        // The dialog gets the current money and ct_id each time it is opened.
        binding.tvGetMore.setOnClickListener(v -> CashCrazyProgressDialog.newInstance(getSupportFragmentManager(), money, ctId).show3());
        binding.lightning.playAnimation(3, 1000L);
        binding.tvCode.setText(UserStorage.getUser().getInviteCode());
        binding.tvCopy.setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share_code", binding.tvCode.getText()));
            Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_copied, Toast.LENGTH_SHORT).show();
        });
        // A friend's code is entered once.
        binding.clEnterCode.setVisibility(UserStorage.isShareCodeSuccess() ? View.GONE : View.VISIBLE);
        binding.tvSubmit.setOnClickListener(this::onSubmitClick);

        LeaderBoardFragment invitees = new LeaderBoardFragment();
        invitees.setType(ctId);
        invitees.setAmount(money);
        WithdrawalFragment withdrawals = new WithdrawalFragment();
        withdrawals.setType(ctId);
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(tab(R.string.crazy_tab_invitees, invitees));
        tabs.add(tab(R.string.crazy_tab_withdrawals, withdrawals));
        tabs.add(tab(R.string.crazy_tab_tips, new WinningSkillsFragment()));
        // With the limit equal to the tab count, all three fragments stay alive while paging.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), tabs));
        binding.tab.setViewPager(binding.viewPager);

        // The stored ct_id set holds strings, so the id is turned into text before the lookup.
        if (UserStorage.getShareCashStatus() == 2 && !UserStorage.getCrazyCtIds().contains(String.valueOf(ctId))) {
            // A paid campaign shows its success state once; that page records the ct_id.
            CashData data = UserStorage.getShareCashData();
            ApplyCrazyActivity.start(this, 2, data.getApplyTs(), data.getWdTs(), ctId);
        } else if (money >= AppPreferences.getDollarRewardMultiple() * 10) {
            CashCrazyTsDialog.newInstance(getSupportFragmentManager(), money).show3();
        }
    }

    private TabInfo tab(int title, Fragment fragment) {
        TabInfo info = new TabInfo();
        info.title = getString(title);
        info.fragment = fragment;
        return info;
    }

    private void onSubmitClick(View v) {
        String inviteCode = binding.etEnterCode.getText().toString();
        // An empty code only shows a toast and sends nothing; a code of spaces is not empty and is
        // still sent.
        if (TextUtils.isEmpty(inviteCode)) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_enter_code_empty_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("invite_code", inviteCode);
        // Hides the previous error before the new request, so an old message does not stay beside
        // the spinner.
        binding.tvEnterErrorTips.setVisibility(View.GONE);
        binding.loadingIndicator.show();
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // views are touched; bindToLifecycle ends the subscription with the activity, so no
        // callback reaches a destroyed page.
        ServiceFactory.getServerService().postCashInvitee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ErrorCallback<CashRewardResponse>() {
                    @Override
                    public void onSuccess(CashRewardResponse response) {
                        // Hidden first on every reply, including a non-200 one.
                        binding.loadingIndicator.hide();
                        if (response.getCode() == 200) {
                            // The stored flag also hides the entry block on later visits, because
                            // initViews reads it.
                            UserStorage.setShareCodeSuccess(true);
                            binding.clEnterCode.setVisibility(View.GONE);
                            InviteSuccessDialog.newInstance(getSupportFragmentManager(), response.getMoney()).show3();
                        } else {
                            // A non-200 reply shows the server's message in the error tip.
                            binding.tvEnterErrorTips.setText(response.getMessage());
                            binding.tvEnterErrorTips.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {
                        binding.loadingIndicator.hide();
                        // A request that fails outright shows the network dialog instead of an
                        // inline error.
                        NetworkDialog.newInstance(getSupportFragmentManager()).showNow();
                    }
                });
    }

    /**
     * Once the campaign's cash-out is applied for (or its success confirmed), this page is done.
     */
    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        if ("EVENT_CRAZY_APPLY_SEND_SUCCESS".equals(event)) {
            finish();
        } else {
            // Other events keep the base activity's handling.
            super.onMessageEvent(event);
        }
    }
}
