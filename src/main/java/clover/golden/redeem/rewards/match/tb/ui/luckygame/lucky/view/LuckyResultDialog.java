/*
 * Shows the result of one lucky-game round as a full-screen dialog. bindResult picks the image,
 * text and button from the item's index. For coins it may offer a rewarded video that multiplies
 * the amount, and for money it may offer a video to collect. Clicks go through onClick into
 * showDoubleAd or showRewardAd, which both call AdManager's rewarded ad and set the doubled or
 * collected flag in onAdClosed. Those flags, with canCollect and dismissing, decide in onDetach
 * which item is posted on the EventBus and whether a RewardDialogClosedEvent follows. setGame must
 * be called before the view is created, or nothing is bound.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.event.RewardDialogClosedEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdDialogUtils;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.RewardDialogBinding2;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.LuckyGameItem;
import clover.golden.redeem.rewards.match.tb.utils.ActivityUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import org.greenrobot.eventbus.EventBus;

public class LuckyResultDialog extends BaseRewardAdDialog<RewardDialogBinding2> implements View.OnClickListener {

    /**
     * Item being shown: its index selects the layout and its ratio is the amount. It is changed in
     * place (ratio multiplied, index set to 4102) and then posted as the result event.
     */
    private LuckyGameItem game;
    /**
     * True only for money results when RewardUtils allows a reward ad. While collected is still
     * false, close and back play the fade animation instead of closing at once.
     */
    private boolean canCollect;
    private boolean collected;
    /**
     * Set by the offline fallback runnables, which post their own events, so onDetach returns
     * early and does not post them a second time.
     */
    private boolean dismissing;
    /**
     * Set for coin results when AdTimer allows an ad. It switches the layout to contentLayout and
     * sends main-button taps to showDoubleAd.
     */
    private boolean doubleOffered;
    /**
     * Set once showDoubleAd gets past its spinner guard. onDismiss reads it to reset or raise the
     * shared skip count.
     */
    private boolean doubleRequested;
    /**
     * Set when the double ad closes. After that the main button only dismisses, and onDetach posts
     * no RewardDialogClosedEvent.
     */
    private boolean doubled;
    /**
     * Both delayed tasks are disposed in onDetach, so their callbacks cannot touch the binding
     * after the fragment is detached.
     */
    private Disposable autoCloseTask;
    private Disposable dismissTask;
    /**
     * Stays 0 unless a double is offered. It is then 2, or AdTimer's configured multiple after
     * three or more skips.
     */
    private int multiplier;
    private ValueAnimator coinAnimator;

    @Override
    public BaseDialogFragment show3() {
        return this.initAnimation();
    }

    /**
     * Stores the manager that show3 and initAnimation later pass to showDialog, so the dialog
     * should be built here before it is shown.
     */
    public static LuckyResultDialog newInstance(FragmentManager fragmentManager) {
        LuckyResultDialog luckyResultDialog = new LuckyResultDialog();
        luckyResultDialog.setFragmentManager(fragmentManager);
        return luckyResultDialog;
    }

    /**
     * Shows the dialog with the stored fragmentManager and returns this for chaining.
     */
    public LuckyResultDialog initAnimation() {
        showDialog(fragmentManager);
        return this;
    }

    public void setGame(LuckyGameItem game) {
        this.game = game;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lucky_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a game, the layout keeps its defaults, and no click listeners or back-key
        // handling are installed.
        if (null != game) {
            bindResult();
        }
    }

    private void bindResult() {
        // These params are changed only in the double branch below, which anchors the close button
        // to contentLayout's top-end corner.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imgClose.getLayoutParams();
        // An index outside these four cases keeps the layout defaults but still gets the click
        // listeners below.
        switch (game.getIndex()) {
            case 4097: // coins
                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_coin);
                binding.centerTxt.setText(MoneyFormatter.formatThousands((int) game.getRatio()) + "");
                // A double is offered only when AdTimer allows an ad now. Otherwise the button
                // reads OK and simply closes the dialog.
                if (AdTimer.shouldShowAd()) {
                    binding.btnTxt.setText(R.string.dialog_double);
                    binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                    doubleOffered = true;
                }else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_show");
                break;
            case 4098: // money
                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_money);
                binding.centerTxt.setText(MoneyFormatter.formatPrice(game.getRatio()));
                binding.btnTxt.setText(R.string.common_ok);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"doll_result_dollar_show");
                // May replace the OK text with the collect text and a video icon, and enables the
                // collect flow.
                showCollectOption();
                break;
            case 4099: // grabs
                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_grabs);
                binding.centerTxt.setText(R.string.lucky_result_clip_txt);
                binding.btnTxt.setText(R.string.common_accept);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"doll_result_grabs_show");
                break;
            case 4101: // knife
                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_knife);
                // The knife text is filled with the fixed argument "2".
                binding.centerTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, "2"));
                binding.btnTxt.setText(R.string.common_ok);
                break;
        }

        // The main button and the close icon share onClick, which tells them apart by view id.
        binding.btnImg.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
        if (doubleOffered) {
            // the close button fades in only after a delay
            autoCloseTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                @Override
                public void accept(String s) {
                    super.accept(s);
                    binding.imgClose.setAlpha(0);
                    binding.imgClose.setVisibility(View.VISIBLE);
                    binding.imgClose.animate().alpha(1).start();
                }
            }, 2000);
            // Example: after 3 skipped doubles and a configured multiple of 5, the coins are
            // multiplied by 5. Below 3 skips the factor is always 2.
            if (AdTimer.getDoubleSkipCount() >= 3) {
                multiplier = AdTimer.getDoubleMultiple();
            }else {
                multiplier = 2;
            }
        }else {
            // With no double offer, the close icon is visible at once instead of fading in.
            binding.imgClose.setVisibility(View.VISIBLE);
        }

        // The multiplier must already be set above, because it is written into the content text,
        // the value label and the button text here.
        if (doubleOffered) {
            binding.commonLayout.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            layoutParams.endToEnd = binding.contentLayout.getId();
            layoutParams.bottomToTop = binding.contentLayout.getId();
            binding.tvCoin.setText(MoneyFormatter.formatThousands((int) game.getRatio()));
            binding.tvContent.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
            binding.tvValue.setText(String.valueOf(multiplier));
            binding.btnOk.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            // actionLayout also sends its clicks to onClick.
            binding.actionLayout.setOnClickListener(this);
        }

        // while the money reward is still uncollected, back plays the dismiss animation
        getDialog().setOnKeyListener((di, i, event) -> {
            if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (canCollect && !collected) {
                    playDismissAnimation();
                    return true;
                }else
                    return false;
            }else
                return false;
        });
    }

    /**
     * Fades centerImg out and centerImgGray in, then dismisses one second after the fade ends.
     * collected stays false, so onDetach re-indexes the item to 4102 before posting it.
     */
    private void playDismissAnimation() {
        binding.centerImg.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        dismissAllowingStateLoss();
                    }
                }, 1000);
            }
        }).start();
        binding.centerImgGray.animate().alpha(1).start();
    }

    /**
     * Only when a reward ad can be shown does this turn the money result into a collect offer.
     * Otherwise the button stays OK.
     */
    private void showCollectOption() {
        if (RewardUtils.canShowRewardAd()) {
            canCollect = true;
            binding.btnTxt.setText(R.string.dialog_money_collect);
            binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        }
    }

    /**
     * Makes the window fill the screen with no decor padding and an empty ColorDrawable
     * background, so only the dialog layout is drawn.
     */
    @Override
    public void adjustDialog(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window dialogWindow = getDialog().getWindow();
            final View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(dialogWindow);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DisposableUtils.disposeQuietly(autoCloseTask);
        DisposableUtils.disposeQuietly(dismissTask);
        // The offline runnables have already posted both events before setting this path in
        // motion.
        if (dismissing)
            return;
        if (null != game) {
            if (canCollect && !collected) {
                game.setIndex(4102);
            }
            EventBus.getDefault().post(game);
        }
        if (!doubled && !collected) {
            EventBus.getDefault().post(new RewardDialogClosedEvent());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismiss path. When a double was offered, the shared skip count is set to 0
        // if a double was requested, or else goes up by one.
        if (doubleOffered) {
            if (doubleRequested) {
                AdTimer.setDoubleSkipCount(0);
            }else {
                AdTimer.setDoubleSkipCount(AdTimer.getDoubleSkipCount() + 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_img || v.getId() == R.id.action) {
            // With a double offer, the first taps request the ad. Once doubled, a tap just closes
            // the dialog.
            if (doubleOffered) {
                if (!doubled) {
                    showDoubleAd();
                }else {
                    dismissAllowingStateLoss();
                }
            }else {
                if (canCollect && !collected) {
                    showRewardAd();
                }else {
                    dismissAllowingStateLoss();
                }
            }
        }else {
            // Closing an uncollected money reward plays the grey fade before the dialog goes away.
            if (canCollect && !collected) {
                playDismissAnimation();
            }else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void showRewardAd() {
        // A visible spinner means a request is already running, so repeated taps are ignored.
        if (binding.moneyAvi.getVisibility() == View.VISIBLE) {
            return;
        }

        binding.moneyAvi.setVisibility(View.VISIBLE);
        binding.moneyAvi.show();
        binding.btnTxt.setVisibility(View.INVISIBLE);

        // Offline fallback: dismissing is set first so onDetach skips its own posting. The item is
        // then posted with index 4102, followed by the closed event.
        Runnable runnable = () -> {
            dismissing = true;
            dismissAllowingStateLoss();
            if (null != game) {
                game.setIndex(4102);
                EventBus.getDefault().post(game);
            }
            EventBus.getDefault().post(new RewardDialogClosedEvent());
        };

        // When there is no network, AdDialogUtils shows its own dialog with the fallback runnable,
        // and the spinner stays visible.
        if (!ApiClient.isNetworkAvailable(getActivity()
                .getApplicationContext())) {
            AdDialogUtils.showDialog(runnable, (AppCompatActivity) getActivity());
            return;
        }

        // Every callback hides the spinner and restores the button. Only onAdClosed sets collected
        // and turns the button into OK, so the next tap dismisses the dialog and onDetach neither
        // re-indexes the item nor posts a closed event.
        AdManager.getInstance()
                .showRewardAd(getActivity(), new AdEventListener() {
                    @Override
                    public void onAdLoaded() {

                        binding.moneyAvi.setVisibility(View.GONE);
                        binding.moneyAvi.hide();
                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShowResult(boolean rewarded) {

                        binding.moneyAvi.setVisibility(View.GONE);
                        binding.moneyAvi.hide();
                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                        binding.moneyAvi.setVisibility(View.GONE);
                        binding.moneyAvi.hide();
                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onAdClosed() {

                        binding.moneyAvi.setVisibility(View.GONE);
                        binding.moneyAvi.hide();
                        binding.btnTxt.setVisibility(View.VISIBLE);
                        binding.btnTxt.setText(R.string.common_ok);
                        binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        collected = true;
                    }

                    @Override
                    public void onAdCompleted() {

                        binding.moneyAvi.setVisibility(View.GONE);
                        binding.moneyAvi.hide();
                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showDoubleAd() {
        // The click is logged before the spinner guard, so taps made while a request is running
        // are still counted.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click");

        // An extra loading event is logged when the reward ad is not ready yet.
        if(!AdManager.getInstance().isRewardAdReady()){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click_loading");
        }

        if (binding.avi.getVisibility() == View.VISIBLE) {
            return;
        }

        binding.avi.setVisibility(View.VISIBLE);
        binding.avi.show();
        binding.btnOk.setVisibility(View.GONE);

        // Offline fallback: the item is posted unchanged, with its original ratio and index.
        Runnable runnable = () -> {
            dismissing = true;
            dismissAllowingStateLoss();
            EventBus.getDefault().post(game);
            EventBus.getDefault().post(new RewardDialogClosedEvent());
        };

        if (!ApiClient.isNetworkAvailable(getActivity()
                .getApplicationContext())) {
            AdDialogUtils.showDialog(runnable, (AppCompatActivity) getActivity());
            return;
        }

        AdManager.getInstance()
                .showRewardAd(getActivity(), new AdEventListener() {
                    @Override
                    public void onAdLoaded() {

                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.btnOk.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShowResult(boolean rewarded) {

                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.btnOk.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.btnOk.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onAdClosed() {
                        // The old ratio is read before it is multiplied, so the counter starts
                        // from the original amount. For example, a ratio of 100 with multiplier 2
                        // animates from 100 to 200 and leaves the ratio at 200.
                        animateCoins((int) game.getRatio());
                        game.setRatio(game.getRatio() * multiplier);

                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.btnOk.setVisibility(View.VISIBLE);
                        binding.btnOk.setText(R.string.common_ok);
                        binding.btnOk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        doubled = true;

                        // Resets AdTimer after a successful double.
                        AdTimer.resetTimer();
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_videosuccess");
                    }

                    @Override
                    public void onAdCompleted() {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.btnOk.setVisibility(View.VISIBLE);
                    }
                });

        // Set on both the offline and the online path, before any ad result arrives.
        doubleRequested = true;
    }

    /**
     * Counts tvCoin up from value to value times multiplier over 400 ms, then closes the dialog
     * 1.6 s after the count ends.
     */
    private void animateCoins(int value) {
        coinAnimator = ValueAnimator.ofInt(value, value * multiplier).setDuration(400);
        coinAnimator.addUpdateListener(
                animation -> binding.tvCoin.setText((MoneyFormatter.formatThousands((int) animation.getAnimatedValue())) + ""));
        coinAnimator.start();
        // The listener is added right after start, on the same thread, before the animation can
        // end, so it still receives the end callback.
        coinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.btnOk.postDelayed(
                        () -> {
                            // The delayed close runs only if the fragment is still attached, its
                            // activity is alive and it has a fragment manager. An earlier manual
                            // close therefore leaves nothing to dismiss.
                            if (!isDetached() && ActivityUtils
                                    .isActivityAlive(getActivity()) && null != getFragmentManager()) {
                                dismissAllowingStateLoss();
                            }
                        }, 1600);
            }
        });
    }

}
