/*
 * Shows a slot-machine win as a dialog and, depending on the type in its arguments, either offers
 * a rewarded ad to multiply the prize or shows a plain OK button. newInstance stores the type,
 * value and image in the arguments, and onViewCreated reads them to wire the main button to
 * onDoubleClick or to a dismiss. AdManager callbacks turn the button back into OK. For coin wins
 * they also animate the count from the base value to the multiplied one, then dismiss. The flags
 * adShown, doubleClicked, canDouble, doubled and rewardGiven are shared between the click
 * handlers, onDismiss and onDestroy, which update the skip count and may post NoRewardEvent.
 */
package clover.golden.redeem.rewards.match.tb.ui.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.event.NoRewardEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.WinDialogBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click listener for the close image, so closing follows the same fade-or-dismiss
 * rule as the back key.
 */
public class ResultDialog extends BaseRewardAdDialog<WinDialogBinding> implements View.OnClickListener {

    private CoinListener coinListener;
    /**
     * Factor applied to the base coins in animateCoinCount; only the coin branch of onViewCreated
     * changes it, and only when the multiply offer is shown.
     */
    private int multiplier;
    private ValueAnimator countAnimator;

    /**
     * Delayed dismiss scheduled after the fade-out; onDetach disposes it so it cannot fire on a
     * detached fragment.
     */
    private Disposable dismissTask;
    /**
     * Becomes true only once animateCoinCount passes its zero check; releaseResources reads it to
     * decide whether to post NoRewardEvent.
     */
    private boolean rewardGiven;
    /**
     * Marks that the multiply offer was made, not that an ad played; onDismiss touches the skip
     * count only when it is set.
     */
    private boolean adShown;
    private boolean doubleClicked;

    private ResultCallback resultCallback;
    /**
     * For dollar wins, whether a reward ad may be shown; while true and not yet doubled, back and
     * close fade the dialog out instead of dismissing at once.
     */
    private boolean canDouble;
    /**
     * Set by the ad callbacks on the dollar path, where coins is 0, after the ad shows, completes
     * or closes.
     */
    private boolean doubled;

    {
        // Default used until onViewCreated picks the offered multiple.
        multiplier = 1;
    }

    @Override
    public BaseDialogFragment show3() {
        // Shows the dialog on the FragmentManager stored by newInstance.
        return initAnimation();
    }

    /**
     * Receives the multiplied total, not the increment, when the count animation starts.
     */
    public interface CoinListener {
        void onCoinsChanged(int coins);
    }

    public void setCoinListener(CoinListener coinListener) {
        this.coinListener = coinListener;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Type 1 is a coin win with a possible multiply offer, type 2 a dollar win, and type 3 coins
     * with only OK. A slotImgId of 0 keeps the layout's image.
     */
    public static ResultDialog newInstance(FragmentManager fragmentManager, int type, float winValue, @DrawableRes int slotImgId) {
        ResultDialog fragment = new ResultDialog();
        fragment.setFragmentManager(fragmentManager);
        Bundle args = new Bundle();
        args.putInt("FORM_TYPE", type);
        args.putFloat("FORM_VALUE", winValue);
        args.putInt("FORM_RES_ID", slotImgId);
        fragment.setArguments(args);
        return fragment;
    }

    public ResultDialog initAnimation() {
        // Relies on the manager set by newInstance, so instances should be built through it.
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tiger_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Reacts only on ACTION_UP so one press is handled once. While a dollar offer is still
        // open, the key is consumed and the dialog fades out. Otherwise false lets the dialog's
        // default back handling run.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (canDouble && !doubled) {
                    playDismissAnimation();
                    return true;
                }
                return false;
            }
            return false;
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            int formType = bundle.getInt("FORM_TYPE");
            float formValue = bundle.getFloat("FORM_VALUE");
            @DrawableRes int resId = bundle.getInt("FORM_RES_ID");
            // setSlotImage sets a gray counterpart only for three known images; any other id
            // leaves the gray view as the layout defines it.
            if (resId != 0) {
                binding.winImg.setImageResource(resId);
                setSlotImage(resId);
            }
            if (formType == 1) {
                // The float is truncated, so a win of 12.9 shows and multiplies as 12.
                int value = (int) formValue;
                binding.winCoinTxt.setText(MoneyFormatter.formatThousands(value));
                binding.imgIcon.setImageResource(R.mipmap.img_personal_reward_coin);
                if (AdTimer.shouldShowAd()) {
                    // After 3 or more skipped doubles the multiplier is the configured double
                    // multiple; otherwise it is fixed at 2. For example, 4 skips with a multiple
                    // of 5 give x5, and 2 skips give x2.
                    multiplier = AdTimer.getDoubleSkipCount() >= 3 ? AdTimer.getDoubleMultiple() : 2;
                    binding.winBtnTxt.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
                    binding.winBtnImg.setOnClickListener(v -> onDoubleClick(value));
                    // When the offer is shown, the close image stays hidden for 2000 ms. In the
                    // other branch it appears at once.
                    binding.winImg.postDelayed(() -> binding.imgClose.setVisibility(View.VISIBLE), 2000);
                    adShown = true;
                } else {
                    binding.imgClose.setVisibility(View.VISIBLE);
                    showOkButton();
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_show");
            }
            if (formType == 2) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_dollar_show");
                // The shown amount is the win times the configured dollar multiple, for example
                // 0.5 with a multiple of 2 is formatted from 1.0.
                canDouble = RewardUtils.canShowRewardAd();
                binding.winCoinTxt.setText(MoneyFormatter.formatPrice(AppPreferences.getDollarRewardMultiple() * formValue));
                binding.winBtnTxt.setText(R.string.dialog_money_collect);
                binding.imgIcon.setImageResource(R.mipmap.img_personal_reward_cash);
                binding.imgClose.setVisibility(View.VISIBLE);
                if (canDouble) {
                    // Only a callback set before onViewCreated runs gets this first report; one
                    // set later sees only the reports from the ad callbacks.
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }
                    // A coins value of 0 tells the ad callbacks this is the dollar path, so they
                    // skip the count animation and mark the offer as used.
                    binding.winBtnImg.setOnClickListener(v -> onDoubleClick(0));
                } else {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    showOkButton();
                }
            }
            if (formType == 3) {
                // Type 3 shows coins with OK only, sets no offer flag and leaves the skip count
                // alone.
                binding.imgClose.setVisibility(View.VISIBLE);
                binding.winCoinTxt.setText(MoneyFormatter.formatThousands((int) formValue));
                binding.imgIcon.setImageResource(R.mipmap.img_personal_reward_coin);
                showOkButton();
            }
        }

        binding.imgClose.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DisposableUtils.disposeQuietly(dismissTask);
    }

    private void playDismissAnimation() {
        // Fades the colored image out while the gray one fades in. After the fade, it waits 1000
        // ms and then dismisses, allowing state loss so a saved activity state does not make the
        // dismiss throw.
        binding.winImg.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        dismissAllowingStateLoss();
                    }
                }, 1000L);
            }
        }).start();
        binding.winImgGray.animate().alpha(1f).start();
    }

    private void setSlotImage(@DrawableRes int currentRes) {
        // Maps each colored slot image to its gray version for the fade in playDismissAnimation.
        if (currentRes == R.mipmap.img_slot_machine_small_gold) {
            binding.winImgGray.setImageResource(R.mipmap.img_slot_machine_small_gold_gray);
        } else if (currentRes == R.mipmap.img_slot_machine_gold) {
            binding.winImgGray.setImageResource(R.mipmap.img_slot_machine_gold_gray);
        } else if (currentRes == R.mipmap.img_slot_machine_treasure) {
            binding.winImgGray.setImageResource(R.mipmap.img_slot_machine_treasure_gray);
        }
    }

    private void showOkButton() {
        // Used by several paths, some of which can run one after another for the same ad. Each
        // call only resets the text, removes the compound drawables and rebinds the button to
        // dismiss, so repeated calls leave the same result.
        binding.winBtnTxt.setText(R.string.common_ok);
        binding.winBtnTxt.setCompoundDrawables(null, null, null, null);
        binding.winBtnImg.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The skip count is only adjusted when the multiply offer was made. Tapping it resets the
        // count to 0; skipping it adds one.
        if (adShown) {
            // doubleClicked is set at the start of onDoubleClick, even if the ad later fails.
            if (doubleClicked) {
                AdTimer.setDoubleSkipCount(0);
            } else {
                AdTimer.setDoubleSkipCount(AdTimer.getDoubleSkipCount() + 1);
            }
        }
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // Makes the window fill the screen. It returns early without changes when the fragment has
        // no activity or the dialog has no window. adjustWindow runs before setAttributes applies
        // the MATCH_PARENT size, and the empty ColorDrawable replaces the default window
        // background.
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }

    }

    @Override
    public void onClick(View v) {
        // Same rule as the back key: an open dollar offer fades out first, and every other case
        // dismisses at once.
        if (canDouble && !doubled) {
            playDismissAnimation();
            return;
        }
        dismissAllowingStateLoss();
    }

    private void onDoubleClick(final int coins) {
        // This is set before the context check, so even an early dismiss counts as a tap and
        // resets the skip count in onDismiss.
        doubleClicked = true;
        Context context = getContext();
        if (context == null) {
            dismiss();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(context, "slots_result_gold_double_click");
        // Loading state: the text is hidden, the spinner shown and the button disabled until an ad
        // callback re-enables it, which blocks repeated taps that would request more ads.
        binding.winBtnTxt.setVisibility(View.INVISIBLE);
        binding.avi.show();
        binding.avi.setVisibility(View.VISIBLE);
        binding.winBtnImg.setEnabled(false);
        // A separate event records taps that had to wait for the ad to load.
        if (!AdManager.getInstance().isRewardAdReady()) {
            StatisticalManager.getInstance().sendAllEvent(context, "slots_result_gold_double_click_loading");
        }
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdLoaded() {
                binding.winBtnImg.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.winBtnTxt.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_double_videosuccess");
            }

            @Override
            public void onAdShowResult(boolean success) {
                binding.winBtnImg.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.winBtnTxt.setVisibility(View.VISIBLE);
                // Dollar path: the offer counts as used, the button becomes OK and the callback is
                // told no further reward is available.
                if (coins == 0) {
                    showOkButton();
                    doubled = true;
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                binding.winBtnImg.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.winBtnTxt.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_double_videosuccess");
            }

            @Override
            public void onAdClosed() {
                binding.winBtnImg.setEnabled(true);
                // On the dollar path, closing marks the offer as used. On the coin path it
                // switches to OK, starts the count animation, which dismisses on its own, and
                // resets the ad timer.
                if (coins == 0) {
                    doubled = true;
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    showOkButton();
                    return;
                }
                showOkButton();
                animateCoinCount(coins);
                AdTimer.resetTimer();
            }

            @Override
            public void onAdCompleted() {
                binding.winBtnImg.setEnabled(true);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.winBtnTxt.setVisibility(View.VISIBLE);
                if (coins == 0) {
                    showOkButton();
                    doubled = true;
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * With 100 coins and a multiplier of 2, the listener gets 200 and the text counts from 100 to
     * 200 over 400 ms; 200 ms after the end, the dialog dismisses. On the dollar path coins is 0
     * and nothing happens, so rewardGiven stays false.
     */
    private void animateCoinCount(int coins) {
        if (coins == 0) {
            return;
        }
        rewardGiven = true;
        int newCoins = multiplier * coins;
        if (coinListener != null) {
            coinListener.onCoinsChanged(newCoins);
        }
        binding.winBtnTxt.setText(R.string.common_ok);
        binding.winBtnTxt.setCompoundDrawables(null, null, null, null);
        countAnimator = ValueAnimator.ofInt(coins, newCoins).setDuration(400);
        countAnimator.addUpdateListener(valueAnimator -> {
            int currentCoins = (int) valueAnimator.getAnimatedValue();
            binding.winCoinTxt.setText(MoneyFormatter.formatThousands(currentCoins));
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.winBtnTxt.postDelayed(() -> dismissAllowingStateLoss(), 200);
            }
        });
        countAnimator.start();
    }

    private void releaseResources() {
        // Only a running count is cancelled and its listeners removed; a finished animator is left
        // as is.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
        }
        // posted when the dialog goes away without the multiplied reward
        if (!rewardGiven) {
            EventBus.getDefault().post(new NoRewardEvent());
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so NoRewardEvent is posted whenever the multiplied coins
        // were not given, whether the user skipped, the ad failed or it was a dollar or type 3
        // win.
        releaseResources();
        super.onDestroy();
    }

    /**
     * Reports true when a dollar win can still be doubled. It reports false when it cannot, or
     * after the ad on the dollar path has shown, completed or closed.
     */
    public interface ResultCallback {
        void onResult(boolean canGetReward);
    }
}
