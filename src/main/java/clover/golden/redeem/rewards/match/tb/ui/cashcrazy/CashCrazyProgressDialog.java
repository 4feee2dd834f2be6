/*
 * Shows how close the user is to a cash-out target and lets them either share their invite code
 * or, once the target is reached, apply for the cash. The target is the dollar reward multiple
 * from AppPreferences times ten; money and a coupon type id come in as arguments. After a 200 ms
 * post and a 500 ms start delay, the progress bar animates from 0 to the reached percent while a
 * label slides along with it. Dismissing the dialog removes the pending start and cancels the
 * animator.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.CrazyBannerBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.ShareHelper;

public class CashCrazyProgressDialog extends BaseDialogFragment<CrazyBannerBinding> implements View.OnClickListener {
    private float money;
    private int couponTypeId;
    private ValueAnimator progressAnimator;
    /**
     * Kept so onDismiss can take it off the label's message queue if it has not run yet.
     */
    private Runnable progressRunnable;

    /**
     * money and couponTypeId are passed in the arguments bundle and read back in onViewCreated.
     */
    public static CashCrazyProgressDialog newInstance(FragmentManager fragmentManager, float money, int couponTypeId) {
        CashCrazyProgressDialog progressDialog = new CashCrazyProgressDialog();
        progressDialog.setFragmentManager(fragmentManager);
        Bundle args = new Bundle();
        args.putFloat("money", money);
        args.putInt("CT_ID", couponTypeId);
        progressDialog.setArguments(args);
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        // For example, a multiple of 5 gives a target of 50.
        float fullMoney = AppPreferences.getDollarRewardMultiple() * 10;
        if (arguments != null) {
            money = arguments.getFloat("money");
            couponTypeId = arguments.getInt("CT_ID");
            // With money 20 and a target of 50, this leaves 30 and gives 40 percent. The int cast
            // drops fractions, so 49.9 percent becomes 49. Money above the target gives a negative
            // amount left and a percent over 100.
            float leftMoney = fullMoney - money;
            int percent = (int) ((money * 100) / fullMoney);
            progressRunnable = () -> animateProgress(percent);
            binding.tvProgressContent.postDelayed(progressRunnable, 200);
            binding.tvProgressContent.setText(ResourceUtils.getFormattedString(R.string.less_than, leftMoney));
        }

        // Uses >=, so reaching the target exactly already switches the button to cash out. With no
        // arguments, money stays 0 and the share path is used.
        if (money >= fullMoney) {
            binding.tvInvite.setText(R.string.cash_out);
        }
        binding.crazyBanner.reset();
        // Plain float concatenation, so a target of 50 shows as "$50.0".
        String content = "$" + fullMoney;

        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvMoney.setText(content);

        binding.tvInvite.setOnClickListener(v -> {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_cashout_click");
            // Recomputes the target at click time instead of reusing fullMoney, so the check
            // follows the preference as it is when tapped.
            if (money >= AppPreferences.getDollarRewardMultiple() * 10) {
                // Uses the application context and passes zeros for the other three values; only
                // couponTypeId comes from this dialog.
                ApplyCrazyActivity.start(MoneyApplication.getAppContext(), 0, 0, 0, couponTypeId);
                dismissAllowingStateLoss();
            } else {
                // Shares a text holding the user's invite code and one of two download links,
                // chosen by isServerShielded.
                ShareHelper.shareText(getActivity(), getString(R.string.share_code_invite), getString(R.string.share_code_text,
                        UserStorage.getUser().getInviteCode(), AppPreferences.isServerShielded()
                                ? "https://app.appsflyer.com/YOUR_APP_ID?pid=YOUR_MEDIA_SOURCE"
                                : "https://play.google.com/store/apps/details?id=YOUR_APP_ID"));

                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_click");
            }
        });

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_cashout");
    }

    /**
     * Each update sets the bar and moves the label's start margin by the same share of the
     * progress frame's width. For example, a 600 px frame at value 40 gives 240 px plus 12 dp; at
     * value 0 the offset is 32 dp instead.
     */
    private void animateProgress(int percent) {
        progressAnimator = ValueAnimator.ofFloat(0, percent);
        progressAnimator.addUpdateListener(animation -> {
            // The animated Float is unboxed and truncated, so the bar moves in whole steps.
            int value = (int) (float) animation.getAnimatedValue();
            binding.progress.setProgress(value);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvProgressContent.getLayoutParams();
            int cOffset = DimenUtils.dpToPx(value > 0 ? 12 : 32);
            layoutParams.setMarginStart(binding.flProgress.getWidth() * value / 100 + cOffset);
            binding.tvProgressContent.setLayoutParams(layoutParams);
        });
        progressAnimator.setStartDelay(500);
        progressAnimator.start();
    }

    /**
     * Can be called more than once: after the first call the field is null and later calls do
     * nothing.
     */
    private void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        int padding = 0;
        decorView.setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();

        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        adjustWindow(window);

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the pending start and the animator so nothing keeps touching views after the dialog is gone.
        if (progressRunnable != null && binding != null) {
            binding.tvProgressContent.removeCallbacks(progressRunnable);
        }
        progressRunnable = null;
        cancelProgressAnimator();

    }

    @Override
    public void onClick(View v) {
        // Any view that uses this dialog as its click listener just closes it.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_progress_dialog;
    }
}
