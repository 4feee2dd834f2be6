/*
 * Shows earned coins and offers to multiply them by watching a rewarded ad. Tapping the action
 * area calls doubleReward, which shows a loading view and asks AdManager to show the ad. When the
 * ad closes, showRewardAnimation counts from the amount to the amount times the multiplier, marks
 * the dialog rewarded and dismisses it 1.6 s later. On dismissal the count is released, the stored
 * skip count is updated, and a ResultDialogClosedEvent is posted only if no reward was marked.
 * isRewarded and getMultiple expose the outcome.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.event.ResultDialogClosedEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.binding.CoinRewardDialogBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class MultipleCoinResultDialog extends BaseRewardAdDialog<CoinRewardDialogBinding> implements View.OnClickListener {

    public static MultipleCoinResultDialog newInstance(FragmentManager fragmentManager, int coinAmount, String eventPrefix) {
        MultipleCoinResultDialog dialog = new MultipleCoinResultDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setCoinAmount(coinAmount);
        dialog.setEventPrefix(eventPrefix);
        return dialog;
    }

    protected int coinAmount;
    /**
     * Chosen in onViewCreated from the stored skip count. It is used for the labels and for the
     * final count.
     */
    protected int multiple;
    protected String eventPrefix;
    /**
     * Set only in the count animation's end listener.
     */
    protected boolean rewarded;
    private ValueAnimator countAnimator;
    /**
     * Set on the first tap of the action area, even if the ad never plays. onDismiss reads it to
     * reset or increase the skip count.
     */
    private boolean doubleClicked;

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.coinText.setText(MoneyFormatter.formatThousands(coinAmount));
        binding.actionLayout.setOnClickListener(v -> doubleReward(coinAmount));
        binding.closeImage.setVisibility(View.GONE);
        // The close button stays hidden for the first 2000 ms after the view is created.
        binding.closeImage.postDelayed(() -> binding.closeImage.setVisibility(View.VISIBLE), 2000);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_show");
        binding.closeImage.setOnClickListener(v -> {
            dismiss();
        });
        // After 3 or more skipped doubles, the configured double multiple becomes the multiplier,
        // with no lower bound applied here. Otherwise the multiplier is fixed at 2.
        if (AdTimer.getDoubleSkipCount() >= 3) {
            multiple = AdTimer.getDoubleMultiple();
        } else {
            multiple = 2;
        }
        // The same multiplier is passed to both format strings and shown alone in valueText.
        binding.contentText.setText(getString(R.string.dialog_multipe_coin_content, multiple));
        binding.valueText.setText(String.valueOf(multiple));
        binding.okButton.setText(getString(R.string.dialog_multipe_coin_action, multiple));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs before the skip-count update. It may post the closed event, depending on rewarded.
        releaseAnimator();
        // Tapping the double action resets the skip count to 0, even if no ad finished. Any other
        // close adds one to it; for example, 5 skips become 6.
        if (doubleClicked) {
            AdTimer.setDoubleSkipCount(0);
        } else {
            AdTimer.setDoubleSkipCount(AdTimer.getDoubleSkipCount() + 1);
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_only_coin_multipe_result_dialog;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * Setting doubleClicked before the context check means that even the early dismissal below
     * resets the skip count. The action area is disabled while the ad loads. Every callback except
     * onAdStarted and onAdClosed restores the button. Only onAdClosed starts the multiplied count
     * and resets the ad timer.
     */
    private void doubleReward(int amount) {
        doubleClicked = true;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_click");
        if (getContext() == null) {
            dismiss();
            return;
        }
        binding.okButton.setVisibility(View.INVISIBLE);
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.actionLayout.setEnabled(false);
        // The loading event is logged only when a rewarded ad is already available at the time of
        // the tap.
        if (AdManager.getInstance().isRewardAdReady()) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_click_loading");
        }
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                binding.actionLayout.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdShowResult(boolean success) {
                binding.actionLayout.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.actionLayout.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                showRewardAnimation(amount);
                AdTimer.resetTimer();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_videosuccess");
            }

            @Override
            public void onAdCompleted() {
                binding.actionLayout.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

        });
    }

    private void showRewardAnimation(int currentAmount) {
        binding.okButton.setText(R.string.common_ok);
        // For example, 150 coins with a multiplier of 2 gives an end value of 300.
        int endValue = currentAmount * multiple;
        // Replaces the doubling handler, so a later tap only closes the dialog.
        binding.actionLayout.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.okButton.setCompoundDrawables(null, null, null, null);
        // The count runs for 1000 ms after a 500 ms start delay.
        countAnimator = ValueAnimator.ofInt(currentAmount, endValue).setDuration(1000);
        countAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            binding.coinText.setText(MoneyFormatter.formatThousands(value));
        });

        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rewarded = true;
                // Any exception from the delayed dismissal, for example after the dialog is
                // already gone, is caught and ignored.
                binding.okButton.postDelayed(() -> {
                    try {
                        dismissAllowingStateLoss();
                    } catch (Exception e) {
                    }
                }, 1600);
            }
        });
        countAnimator.setStartDelay(500);
        countAnimator.start();
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public int getMultiple() {
        return multiple;
    }


    private void releaseAnimator() {
        // isRunning is false during the 500 ms start delay, so a count dismissed then is not
        // cancelled. cancel() runs the end listener before the listeners are removed, so it also
        // sets rewarded, and the event below is not posted.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
        }
        if (!rewarded) {
            EventBus.getDefault().post(new ResultDialogClosedEvent());
        }
    }

}
