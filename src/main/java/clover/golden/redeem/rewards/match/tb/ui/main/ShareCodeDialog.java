/*
 * Reward dialog for a list of ShareCodeData entries. It works out a cash total and a coin total
 * for the whole list from the stored balances and shows them. On the action button it reports
 * every entry id to the server. newInstance puts the list into the arguments and onCreate reads it
 * back. onViewCreated then fills totalAmount and totalCoins, which submitCode passes to the
 * OnShareListener after a successful response. isSubmitting links the back-key handler to the
 * request in flight, and rewardDisposable lets onDismiss stop that request.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.binding.MoneyDialogBinding2;
import clover.golden.redeem.rewards.match.tb.network.model.ShareCodeData;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import java.util.ArrayList;

public class ShareCodeDialog extends BaseRewardAdDialog<MoneyDialogBinding2> {

    /**
     * Cash total for all entries, built from multiples of AppPreferences' dollar reward multiple.
     */
    private float totalAmount;

    /**
     * Coin total for all entries; each entry adds to exactly one of the two totals.
     */
    private int totalCoins;

    private io.reactivex.disposables.Disposable rewardDisposable;

    private ArrayList<ShareCodeData> rewards;

    /**
     * Set from the action tap until the request answers; while it is set, the Back key is
     * swallowed.
     */
    private boolean isSubmitting;

    private ShareCodeDialog.OnShareListener shareListener;

    /**
     * The list is stored in the arguments under "data", so onCreate can read it, including after
     * the fragment is recreated.
     */
    public static ShareCodeDialog newInstance(FragmentManager fm, ArrayList<ShareCodeData> rewards) {
        ShareCodeDialog shareCodeDialog = new ShareCodeDialog();
        shareCodeDialog.setFragmentManager(fm);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", rewards);
        shareCodeDialog.setArguments(bundle);

        return shareCodeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null without arguments; onViewCreated then dismisses.
            rewards = (ArrayList<ShareCodeData>) bundle.getSerializable("data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true consumes the key, so a first Back press is blocked only while a submit is
        // in progress.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && isSubmitting);
        // Nothing to grant, so the dialog closes without filling its content.
        if (rewards == null || rewards.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        // The balances already held are the base for the checks below, so each entry is judged
        // with the earlier entries' gains added.
        float currentMoney = AppPreferences.getTotalMoneyValue();
        int currentCoin = AppPreferences.getTotalCoinValue();

        totalAmount = 0;
        totalCoins = 0;
        float ratio = AppPreferences.getDollarRewardMultiple();
        for (int i = 0; i < rewards.size(); i++) {
            //Cash reward while below the threshold, otherwise coins
            if (RewardUtils.isBelowRewardThreshold() && currentMoney + totalAmount < 6 * ratio) {
                if (i == 0 && rewards.get(0).getIveeOrder() == 1) {
                    totalAmount += ratio * 0.5;
                } else {
                    totalAmount += ratio * 0.2;
                }
            } else {
                //Coin Logic Start
                if (currentCoin + totalCoins < 1000000) {
                    totalCoins += 200000;
                } else if (currentCoin + totalCoins < 3000000) {
                    totalCoins += 100000;
                } else if (currentCoin + totalCoins < 5000000) {
                    totalCoins += 80000;
                } else if (currentCoin + totalCoins < 8000000) {
                    totalCoins += 80000;
                } else if (currentCoin + totalCoins < 9000000) {
                    totalCoins += 20000;
                } else {
                    totalCoins += 1000;
                }
                //Coin Logic End
            }
        }
        // With no cash, the money line hides and the coin icon moves from the start to the top of
        // the coin text.
        if (totalAmount == 0) {
            binding.tvMoney.setVisibility(View.GONE);
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_popup_eamed_coin, 0, 0);
        } else {
            binding.tvMoney.setVisibility(View.VISIBLE);
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_share_popup_coin, 0, 0, 0);
        }
        // The coin line hides when every entry became cash; since the list is not empty, both
        // lines are never hidden together.
        if (totalCoins == 0) {
            binding.tvCoin.setVisibility(View.GONE);
        }
        binding.tvContent.setText(getString(R.string.share_code_dialog_content, rewards.size()));
        binding.tvMoney.setText(MoneyFormatter.formatPrice(totalAmount));
        binding.tvCoin.setText(MoneyFormatter.formatThousands(totalCoins));

        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());

        binding.action.setOnClickListener(this::submitCode);

        // Logged each time the dialog content is set up.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_success_show");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a pending request when the dialog closes first, so its callbacks do not reach a
        // dismissed view.
        if (rewardDisposable != null) {
            rewardDisposable.dispose();
        }
    }

    private void submitCode(View view) {
        // The flag, the disabled action and the loader together keep a second tap from sending the
        // ids again.
        isSubmitting = true;

        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.action.setEnabled(false);
        binding.btnOk.setVisibility(View.INVISIBLE);

        Integer[] ids = new Integer[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            ids[i] = rewards.get(i).getId();
        }

        // The request runs on the IO scheduler and its result arrives on the main thread. Only a
        // non-null response with code 200 counts as success.
        rewardDisposable = ServiceFactory.getServerService()
                .putRewardComplete(ids)
                .map(response -> response !=null && response.getCode() == 200)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                    // Only success reports the totals. A failed answer or an error restores the
                    // controls and still dismisses the dialog.
                    if (ok) {
                        if (shareListener != null) {
                            shareListener.onShareSuccess(totalCoins, totalAmount);
                        }
                    } else {
                        binding.action.setEnabled(true);
                    }
                    dismissAllowingStateLoss();

                    isSubmitting = false;
                }, throwable -> {
                    binding.action.setEnabled(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.loadingIndicator.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                    dismissAllowingStateLoss();
                    isSubmitting = false;
                });
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT on both axes, so the window fills the screen; the empty
            // ColorDrawable gives it a transparent background.
            lp.width = -1;
            lp.height = -1;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * Stores the OnShareListener that submitCode calls on success.
     */
    public void setDismissListener(ShareCodeDialog.OnShareListener listener) {
        this.shareListener = listener;
    }

    interface OnShareListener {
        /**
         * Receives the coin and cash totals granted.
         */
        void onShareSuccess(int coins, float amount);
    }
}
