/*
 * Shows the prize from a scratched card and, depending on the result's type, the big-reward flag
 * and the ad timer, offers either a rewarded video that multiplies the prize or a rewarded ad that
 * must run to collect a cash amount. newInstance stores the result and fragment manager, and
 * updateContent fills the layout once both the result and the view binding exist, setting the
 * flags videoAdReady, canCollect and multiplier that later clicks read. onClick routes each tap to
 * startCollect, handleButtonClick or a plain dismissal; both ad paths show a progress indicator
 * and then either open an offline dialog through AdDialogUtils or show a reward ad through
 * AdManager, whose callbacks restore the button and set adCompleted or videoRewardGranted. When
 * the fragment detaches, the possibly modified result is posted on EventBus as a ResultWrapper,
 * with an AdShowEvent in some cases. onDismiss then updates the AdTimer skip count from whether a
 * video was offered and requested.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.AdTimer;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.AdShowEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdDialogUtils;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.ResultDialogBinding;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardResult;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ResultWrapper;
import clover.golden.redeem.rewards.match.tb.utils.ActivityUtils;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

/**
 * Shows the reward of a scratched card.
 */
public class ScratchResultDialog extends BaseRewardAdDialog<ResultDialogBinding> implements View.OnClickListener {

    /**
     * The card result on display; the bonus video's onAdClosed multiplies its coin value and clip
     * or raffle count in place, and onDetach or the offline runnables post this same object, so
     * listeners receive the multiplied or type -1 version.
     */
    private CardResult result;

    /**
     * Selects the win layout (winLayout, winBtnImg, winAvi, winBtnTxt) instead of resultLayout for
     * every branch of content, button and progress handling below.
     */
    private boolean isBigReward;
    /**
     * Set by the collect ad's listener once the ad reports a show result, closes or completes;
     * afterwards collect taps dismiss instead, the back key falls through to the default, and
     * onDetach keeps the result's type.
     */
    private boolean adCompleted;
    /**
     * True only after showCollectButton found RewardUtils.canShowRewardAd allowed it; gates
     * startCollect, the exit animation on close or back, and the type -1 marking in onDetach.
     */
    private boolean canCollect;
    /**
     * Makes updateContent run its body once, since it is called from both setResult and
     * onViewCreated and would otherwise register listeners and send show events twice.
     */
    private boolean isPopulated;
    /**
     * Holds the 400 ms count-up animator created by animateCoins after a bonus video closes.
     */
    private ValueAnimator coinAnimator;
    /**
     * closing is set by the offline runnables so onDetach skips its own posting;
     * videoRewardGranted is set when the bonus video closes.
     */
    private boolean closing, videoRewardGranted;
    /**
     * videoAdReady marks that updateContent offered a bonus video because AdTimer.shouldShowAd
     * allowed it; videoWatched is set once the reward ad was requested online.
     */
    private boolean videoAdReady, videoWatched;
    /**
     * Delayed task that fades in the close button 2000 ms after content is shown; disposed in
     * onDetach so it cannot touch the view afterwards.
     */
    private Disposable showButtonTask;
    /**
     * Set for type 2 results even when neither inner branch fills the layout; switches button,
     * progress and text handling to the clip variant.
     */
    private boolean isClipReward;
    /**
     * Set for type 3 results, which are shown through the raffle count; handled together with clip
     * rewards in most branches.
     */
    private boolean isKnifeReward;
    /**
     * Factor applied to coins and to the clip or raffle count in onAdClosed and animateCoins, and
     * shown in the multiple-coin texts; stays 0 unless updateContent offers a video.
     */
    private int multiplier;
    /**
     * Pending dismissal scheduled 1000 ms after an exit fade ends; kept so onDetach can cancel it.
     */
    private Disposable dismissTask;

    /**
     * Creates the dialog without showing it; the binding is not yet available here in the usual
     * flow, so setResult's updateContent call returns early and onViewCreated fills the view
     * later.
     */
    public static ScratchResultDialog newInstance(FragmentManager manager, CardResult result, boolean isBig) {
        ScratchResultDialog dialog = new ScratchResultDialog();
        dialog.setResult(result, isBig);
        dialog.setFragmentManager(manager);
        return dialog;
    }

    /**
     * Shows the dialog through the fragment manager stored by newInstance and returns this for
     * chaining; no animation is started here.
     */
    public ScratchResultDialog initAnimation() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public BaseDialogFragment show3() {
        return initAnimation();
    }

    /**
     * Stores the result and tries to populate the view; this only has an effect if the binding
     * already exists, otherwise onViewCreated does it.
     */
    public void setResult(CardResult result, boolean isBig) {
        this.result = result;
        isBigReward = isBig;

        updateContent();
    }

    /**
     * Second trigger for updateContent, covering the usual case where setResult ran before the
     * view existed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateContent();
    }

    /**
     * Picks one layout by isBigReward and the result's type, fills texts and images, and for each
     * case either offers a bonus video (videoAdReady when AdTimer.shouldShowAd allows), shows OK,
     * or routes cash amounts through showCollectButton. For example a non-big type 2 result with
     * 1500 coins and a clip count of 3 shows the formatted 1500 on the left and 3 on the right,
     * and with ads allowed gets the video icon and a multiplier button text.
     */
    private void updateContent() {
        // Returns until both the result and the binding exist; isPopulated turns the second
        // successful call into a no-op.
        if (result == null || binding == null || isPopulated) return;
        isPopulated = true;

        // resultLayout is the default; the big-reward branch hides it again and shows winLayout
        // instead.
        binding.resultLayout.setVisibility(View.VISIBLE);
        if (isBigReward) {
            binding.winLayout.setVisibility(View.VISIBLE);
            binding.resultLayout.setVisibility(View.GONE);

            // For big rewards type 0 is shown as a coin count that may offer a video, and any
            // other type as a dollar price with the cash icons, which goes through
            // showCollectButton instead.
            if (result.getType() == 0) {
                // The coin value is cast to int before formatting, so any fractional part is
                // dropped.
                binding.winCoinTxt.setText(MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                } else {
                    binding.winBtnTxt.setText(R.string.common_ok);
                    binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                binding.winCoinTxt.setText(MoneyFormatter.formatPrice(result.getAwardDollar().getValue()));
                binding.winCoinTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_personal_reward_cash, 0, 0, 0);
                binding.winBtnTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.winBtnTxt.setText(R.string.common_ok);
                binding.winImg.setImageResource(R.mipmap.result_win_img_cash);
                showCollectButton();
            }

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_show");
        } else if (result.getType() == 0 && result.getAwardCoin() != null && result.getAwardCoin().getValue() != 0) {
            binding.centerImg.setVisibility(View.VISIBLE);
            binding.centerTxt.setVisibility(View.VISIBLE);
            binding.centerTxt.setText("" + MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));
            if (AdTimer.shouldShowAd()) {
                videoAdReady = true;
            } else {
                binding.btnTxt.setText(R.string.common_ok);
            }
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_rewardcoin_show");
        } else if (result.getType() == 2) {
            isClipReward = true;
            // Coins plus a non-zero clip count use the two-sided layout; a clip count alone uses
            // the center layout; coins without a clip count match neither, so nothing is filled
            // and no video is offered.
            if (result.getAwardCoin() != null && result.getAwardCoin().getValue() != 0 && result.getClip() != null && result.getClip().getCount() != 0) {
                binding.leftImg.setVisibility(View.VISIBLE);
                binding.leftImg.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.leftTxt.setVisibility(View.VISIBLE);
                binding.leftTxt.setText("" + MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));

                binding.rightImg.setVisibility(View.VISIBLE);
                binding.rightImg.setImageResource(R.mipmap.img_popup_eamed_clip);
                binding.rightTxt.setVisibility(View.VISIBLE);
                binding.rightTxt.setText("" + result.getClip().getCount());
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward2_show");
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                    binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
            } else if (result.getClip() != null && result.getClip().getCount() != 0) {
                binding.centerImg.setVisibility(View.VISIBLE);
                binding.centerTxt.setVisibility(View.VISIBLE);
                binding.centerTxt.setText("" + result.getClip().getCount());

                binding.centerImg.setImageResource(R.mipmap.scratch_result_clip);
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                    binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
            }
        } else if (result.getType() == 1) {
            // Type 1 with both coins and dollars, or dollars alone, goes through showCollectButton
            // and offers no bonus video; coins alone behave like the type 0 coin case.
            if (result.getAwardCoin() != null && result.getAwardCoin().getValue() != 0 && result.getAwardDollar() != null && result.getAwardDollar().getValue() != 0) {
                binding.leftImg.setVisibility(View.VISIBLE);
                binding.leftImg.setImageResource(R.mipmap.img_popup_eamed_cash);
                binding.leftTxt.setVisibility(View.VISIBLE);
                binding.leftTxt.setText(MoneyFormatter.formatPrice(result.getAwardDollar().getValue()));

                binding.rightImg.setVisibility(View.VISIBLE);
                binding.rightImg.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.rightTxt.setVisibility(View.VISIBLE);
                binding.rightTxt.setText(MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward3_show");
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "scratch_card_dollar_show");
                showCollectButton();
            } else if (result.getAwardDollar() != null && result.getAwardDollar().getValue() != 0) {
                binding.centerImg.setVisibility(View.VISIBLE);
                binding.centerTxt.setVisibility(View.VISIBLE);
                binding.centerTxt.setText("" + MoneyFormatter.formatPrice(result.getAwardDollar().getValue()));
                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_money);
                showCollectButton();
            } else if (result.getAwardCoin() != null && result.getAwardCoin().getValue() != 0) {
                binding.centerImg.setVisibility(View.VISIBLE);
                binding.centerTxt.setVisibility(View.VISIBLE);
                binding.centerTxt.setText("" + MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                } else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
            }
        } else if (result.getType() == 3) {
            isKnifeReward = true;
            // Unlike the clip case, the raffle count is not checked for zero, only that a raffle
            // object exists.
            if (result.getAwardCoin() != null && result.getAwardCoin().getValue() != 0 && result.getRaffle() != null) {
                binding.leftImg.setVisibility(View.VISIBLE);
                binding.leftImg.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.leftTxt.setVisibility(View.VISIBLE);
                binding.leftTxt.setText("" + MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));

                binding.rightImg.setVisibility(View.VISIBLE);
                binding.rightImg.setImageResource(R.mipmap.img_popup_eamed_knife);
                binding.rightTxt.setVisibility(View.VISIBLE);
                binding.rightTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, result.getRaffle().getCount()));
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                    binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward2_show");
            } else if (result.getRaffle() != null) {
                binding.centerImg.setVisibility(View.VISIBLE);
                binding.centerTxt.setVisibility(View.VISIBLE);
                binding.centerTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, result.getRaffle().getCount()));

                binding.centerImg.setImageResource(R.mipmap.img_popup_eamed_knife);
                if (AdTimer.shouldShowAd()) {
                    videoAdReady = true;
                    binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.btnTxt.setText(R.string.common_ok);
                }
            }
        }

        // Listeners are registered after the content so every layout shares them; action gets its
        // listener only in the multiple-coin panel below.
        binding.imgClose.setOnClickListener(this);
        binding.btnImg.setOnClickListener(this);
        binding.winBtnImg.setOnClickListener(this);

        if (videoAdReady) {
            // With a video offered, the close button appears only after 2000 ms, fading from alpha
            // 0 to 1, so the video button is seen first.
            showButtonTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                @Override
                public void accept(String s) {
                    super.accept(s);
                    binding.imgClose.setAlpha(0);
                    binding.imgClose.setVisibility(View.VISIBLE);
                    binding.imgClose.animate().alpha(1).start();
                }
            }, 2000);

            // Clip and knife rewards take the configured double multiple as their multiplier once
            // the double was skipped at least 3 times. Every other case doubles. The multiplier is set only when
            // a video is offered, and handleButtonClick runs only in that state, so onAdClosed
            // never reads it unset.
            if (AdTimer.getDoubleSkipCount() >= 3 && !isBigReward && (isClipReward || isKnifeReward)) {
                multiplier = AdTimer.getDoubleMultiple();
            } else if (isBigReward) {
                multiplier = 2;
            } else {
                multiplier = 2;
            }
        } else {
            // Without a video offer the close button is shown at once.
            binding.imgClose.setVisibility(View.VISIBLE);
        }

        // Small rewards with a video offer: clip and knife rewards keep resultLayout and only
        // relabel btnTxt with the multiplier, while coin-only rewards switch to the content panel
        // whose action view starts the video. With 500 coins and multiplier 2, tvCoin reads 500
        // and tvValue reads 2.
        if (!isBigReward && videoAdReady) {
            if (isKnifeReward || isClipReward) {
                binding.btnTxt.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            } else {
                binding.resultLayout.setVisibility(View.INVISIBLE);
                binding.content.setVisibility(View.VISIBLE);
                // getAwardCoin is non-null here, because the only non-clip, non-knife, non-big
                // branches that set videoAdReady checked the coin amount first.
                binding.tvCoin.setText(MoneyFormatter.formatThousands((int) result.getAwardCoin().getValue()));
                binding.tvContent.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
                binding.tvValue.setText(String.valueOf(multiplier));
                binding.btnOk.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
                binding.action.setOnClickListener(this);
            }
        }

        // Back acts on key release only; it returns false, letting the dialog handle back
        // normally, unless a collect ad is pending and not finished, in which case the exit
        // animation runs and the key is consumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (!canCollect || adCompleted) return false;

                playExitAnimation();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.scratch_result_dialog;
    }

    /**
     * Fades each coloured image to alpha 0 and its grey twin to 1, then dismisses 1000 ms after
     * the fade that carries the listener ends; which images fade depends on the layout
     * updateContent chose.
     */
    private void playExitAnimation() {
        if (isBigReward) {
            binding.winImg.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Kept in dismissTask so onDetach can cancel it if the fragment goes
                            // away during the delay.
                            dismissTask = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
                                @Override
                                public void accept(String s) {
                                    super.accept(s);
                                    dismissAllowingStateLoss();
                                }
                            }, 1000);
                        }
                    })
                    .start();

            binding.winImgGray.animate()
                    .alpha(1)
                    .start();
        } else if (binding.centerImg.getVisibility() == View.VISIBLE) {
            binding.centerImg.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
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
                    })
                    .start();

            binding.centerImgGray.animate()
                    .alpha(1)
                    .start();
        } else {
            binding.leftImg.animate()
                    .alpha(0)
                    .start();

            binding.rightImg.animate()
                    .alpha(0)
                    .start();

            binding.leftImgGray.animate()
                    .alpha(1)
                    .start();

            // In the two-sided case only this last fade carries the end listener, so the dismissal
            // is scheduled from it alone.
            binding.rightImgGray.animate()
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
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
                    })
                    .start();
        }
    }

    /**
     * Only when RewardUtils.canShowRewardAd allows it does the button become a collect button with
     * the video icon and canCollect turn true; otherwise the button keeps whatever text it had and
     * taps simply dismiss.
     */
    private void showCollectButton() {
        if (RewardUtils.canShowRewardAd()) {
            canCollect = true;
            if (isBigReward) {
                binding.winBtnTxt.setText(R.string.dialog_money_collect);
                binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
            } else {
                binding.btnTxt.setText(R.string.dialog_money_collect);
                binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        // Cancels the delayed dismissal and the close-button fade so neither runs after detaching.
        DisposableUtils.disposeQuietly(dismissTask);
        DisposableUtils.disposeQuietly(showButtonTask);
        super.onDetach();

        // closing is set only by the offline runnables, which post their own events, so returning
        // here keeps ResultWrapper and AdShowEvent from being posted twice.
        if (closing) return;

        // A collect offer that was shown but whose ad never finished posts the result with type -1
        // instead of its original type.
        if (canCollect && !adCompleted)
            result.setType(-1);
        EventBus.getDefault().post(new ResultWrapper(result));

        // AdShowEvent is posted only when neither a bonus video nor a collect ad has
        // finished.
        if (!videoRewardGranted && !adCompleted) {
            EventBus.getDefault().post(new AdShowEvent());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Updates the skip count only when a video was offered. After a video the count goes to
        // 0; if the offer was declined, it goes up by one.
        if (videoAdReady) {
            if (videoWatched) {
                AdTimer.setDoubleSkipCount(0);
            } else {
                AdTimer.setDoubleSkipCount(AdTimer.getDoubleSkipCount() + 1);
            }
        }
    }

    /**
     * Makes the dialog window fill the screen with no decor padding and a transparent background.
     */
    @Override
    public void adjustDialog(Dialog d) {
        if (d == null) return;

        // set width of dialog
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills both width and
        // height.
        lp.width = -1;
        lp.height = -1;

        // The base class's adjustWindow runs on the window before these attributes are applied.
        adjustWindow(window);

        window.setAttributes(lp);
        // remove default background of dialog
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Routes taps by view: the big-reward button tries collect, then the bonus video, then
     * dismisses; action tries the video or dismisses; btn_img tries collect, then the video for
     * clip and knife rewards only; the remaining listener, imgClose, plays the exit animation
     * while a collect is pending and otherwise dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.win_btn_img) {
            if (canCollect && !adCompleted) {
                startCollect();
            } else if (videoAdReady && !videoRewardGranted) {
                handleButtonClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.action) {
            if (videoAdReady && !videoRewardGranted) {
                handleButtonClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.btn_img) {
            if (canCollect && !adCompleted) {
                startCollect();
            } else {
                // Coin-only small rewards start their video through action, so btn_img just
                // dismisses for them.
                if (videoAdReady && (isKnifeReward || isClipReward) && !videoRewardGranted) {
                    handleButtonClick(v);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        } else {
            if (canCollect && !adCompleted) {
                playExitAnimation();
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the progress indicator, which also serves as a busy flag so repeated taps return
     * early, then shows the collect ad, or the offline dialog when there is no network; any show
     * result, close or completion marks adCompleted and turns the button into OK.
     */
    private void startCollect() {
        if (binding.avi.getVisibility() == View.VISIBLE) return;
        if (binding.winAvi.getVisibility() == View.VISIBLE) return;

        if (isBigReward) {
            binding.winAvi.setVisibility(View.VISIBLE);
            binding.winAvi.show();

            binding.winBtnTxt.setVisibility(View.INVISIBLE);
        } else {
            binding.avi.setVisibility(View.VISIBLE);
            binding.avi.show();

            binding.btnTxt.setVisibility(View.INVISIBLE);
        }

        // Offline path: closing is set before the dismissal so onDetach skips its own posting, and
        // this runnable posts the type -1 result and AdShowEvent itself.
        Runnable runnable = () -> {
            closing = true;

            result.setType(-1);
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new ResultWrapper(result));
            EventBus.getDefault().post(new AdShowEvent());

        };
        // The network check alone decides between the offline dialog and requesting the ad.
        boolean networkAvailable = ApiClient.isNetworkAvailable(getActivity().getApplicationContext());
        if (!networkAvailable) {
            AdDialogUtils.showDialog(runnable, (AppCompatActivity) getActivity());
        } else {
            AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdShowResult(boolean b) {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                        binding.winBtnTxt.setText(R.string.common_ok);
                        binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                        binding.btnTxt.setText(R.string.common_ok);
                        binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    adCompleted = true;
                }

                @Override
                public void onAdClicked() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                        binding.winBtnTxt.setText(R.string.common_ok);
                        binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                        binding.btnTxt.setText(R.string.common_ok);
                        binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    adCompleted = true;
                }

                @Override
                public void onAdCompleted() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                        binding.winBtnTxt.setText(R.string.common_ok);
                        binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                        binding.btnTxt.setText(R.string.common_ok);
                        binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    adCompleted = true;
                }

                @Override
                public void onAdStarted() {

                }
            });
        }
    }

    /**
     * Logs click events by view before the busy check, so taps while an ad is loading are still
     * counted, then shows the progress indicator matching the layout and requests the reward ad or
     * opens the offline dialog.
     */
    private void handleButtonClick(View v) {
        if (v.getId() == R.id.action) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward1_video_click");
        }

        if (v.getId() == R.id.win_btn_img) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_video_click");
        }

        // The loading events record clicks made while AdManager reports no reward ad ready yet.
        if (v.getId() == R.id.action && !AdManager.getInstance().isRewardAdReady()) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_click_loading");
        } else if (v.getId() == R.id.win_btn_img && !AdManager.getInstance().isRewardAdReady()) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_video_click_loading");
        }

        // Any visible indicator means a request is already running, so the tap is ignored.
        if (binding.winAvi.getVisibility() == View.VISIBLE) return;
        if (binding.multipleAvi.getVisibility() == View.VISIBLE) return;
        if (binding.avi.getVisibility() == View.VISIBLE) return;

        if (isBigReward) {
            binding.winAvi.setVisibility(View.VISIBLE);
            binding.winAvi.show();

            binding.winBtnTxt.setVisibility(View.GONE);
        } else if (isKnifeReward || isClipReward) {
            binding.avi.setVisibility(View.VISIBLE);
            binding.avi.show();

            binding.btnTxt.setVisibility(View.GONE);
        } else {
            binding.multipleAvi.setVisibility(View.VISIBLE);
            binding.multipleAvi.show();

            binding.btnOk.setVisibility(View.GONE);
        }

        // Unlike startCollect's runnable, this one posts the result with its type unchanged and
        // unmultiplied.
        Runnable runnable = () -> {
            closing = true;
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new ResultWrapper(result));
            EventBus.getDefault().post(new AdShowEvent());

        };
        boolean networkAvailable = ApiClient.isNetworkAvailable(getActivity().getApplicationContext());
        if (!networkAvailable) {
            AdDialogUtils.showDialog(runnable, (AppCompatActivity) getActivity());
        } else {
            AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else if (isClipReward || isKnifeReward) {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.multipleAvi.setVisibility(View.GONE);
                        binding.multipleAvi.hide();

                        binding.btnOk.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdShowResult(boolean b) {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else if (isClipReward || isKnifeReward) {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.multipleAvi.setVisibility(View.GONE);
                        binding.multipleAvi.hide();

                        binding.btnOk.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else if (isClipReward || isKnifeReward) {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.multipleAvi.setVisibility(View.GONE);
                        binding.multipleAvi.hide();

                        binding.btnOk.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClosed() {
                    // Holds the clip count for clip rewards or the raffle count for knife rewards,
                    // 0 otherwise, as the second value for the count-up animation.
                    int clip = 0;

                    if (isClipReward) {
                        clip = result.getClip().getCount();
                    } else if (isKnifeReward) {
                        clip = result.getRaffle().getCount();
                    }

                    // The animation gets the values before multiplication and computes the end
                    // values itself; then the stored result is multiplied. With 500 coins and
                    // multiplier 2, the text counts from 500 to 1000 and the posted result carries
                    // 1000.
                    animateCoins((int) result.getAwardCoin().getValue(), clip);
                    result.getAwardCoin().setValue(result.getAwardCoin().getValue() * multiplier);

                    if (isKnifeReward) {
                        result.getRaffle().setCount(result.getRaffle().getCount() * multiplier);
                    } else if (isClipReward) {
                        result.getClip().setCount(result.getClip().getCount() * multiplier);
                    }

                    // The success event is sent only for taps on the coin-only action button.
                    if (v.getId() == R.id.action) {
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward1_video_success");
                    }

                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                        binding.winBtnTxt.setText(R.string.common_ok);
                        binding.winBtnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else if (isClipReward || isKnifeReward) {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                        binding.btnTxt.setText(R.string.common_ok);
                        binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        binding.multipleAvi.setVisibility(View.GONE);
                        binding.multipleAvi.hide();

                        binding.btnOk.setVisibility(View.VISIBLE);
                        binding.btnOk.setText(R.string.common_ok);
                        binding.btnOk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // Marks the bonus as granted, so further taps dismiss and onDetach does not
                    // post AdShowEvent.
                    videoRewardGranted = true;

                    // Resets the ad timer after the bonus video has been granted.
                    AdTimer.resetTimer();
                }

                @Override
                public void onAdCompleted() {
                    if (isBigReward) {
                        binding.winAvi.setVisibility(View.GONE);
                        binding.winAvi.hide();

                        binding.winBtnTxt.setVisibility(View.VISIBLE);
                    } else if (isClipReward || isKnifeReward) {
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();

                        binding.btnTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.multipleAvi.setVisibility(View.GONE);
                        binding.multipleAvi.hide();

                        binding.btnOk.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdStarted() {

                }
            });

            // Set right after requesting the ad, before any callback, so onDismiss resets the skip
            // count to 0 even if the video is never finished.
            videoWatched = true;
        }
    }

    /**
     * Runs a 400 ms animator from 0 to 1 and linearly interpolates from the start values to start
     * times multiplier for coins and count, updating the text each frame, then dismisses after a
     * further delay. With 300 coins and multiplier 2, progress 0.5 gives 300 + 300 × 0.5 = 450; a
     * count of 2 gives 3.
     */
    private void animateCoins(int coins, int knifes) {
        final int finalCoin = coins, endCoin = coins * multiplier;
        final int finalKnife = knifes, finalKnife2 = knifes * multiplier;

        coinAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        coinAnimator.addUpdateListener(animation -> {
            float process = (float) animation.getAnimatedValue();
            // The int casts truncate, so intermediate frames round down.
            int coin = (int) (finalCoin + (endCoin - finalCoin) * process);
            int knife = (int) (finalKnife + (finalKnife2 - finalKnife) * process);

            updateCoinText(coin, knife);
        });
        coinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Dismisses 1600 ms after the count-up ends, but only if the fragment is still
                // attached, its activity alive and a fragment manager present.
                binding.btnOk.postDelayed(() -> {
                    if (!isDetached() && ActivityUtils.isActivityAlive(getActivity()) && getFragmentManager() != null) {
                        dismissAllowingStateLoss();
                    }
                }, 1600L);
            }
        });
        coinAnimator.start();
    }

    /**
     * Writes into the views updateContent chose: winCoinTxt for big rewards, left and right texts
     * or the center text for clip and knife rewards, and tvCoin for coin-only rewards.
     */
    private void updateCoinText(int coin, int knife) {
        if (isBigReward) {
            binding.winCoinTxt.setText("" + MoneyFormatter.formatThousands(coin));
        } else if (isKnifeReward || isClipReward) {
            if (binding.leftTxt.getVisibility() == View.VISIBLE) {
                binding.leftTxt.setText("" + MoneyFormatter.formatThousands(coin));
                // Both clip and raffle counts are formatted with scratch_item_knife_txt here.
                binding.rightTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, knife));
            } else {
                // In the center layout only the count is updated; the coin value is not shown
                // there.
                binding.centerTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, knife));
            }
        } else {
            binding.tvCoin.setText("" + MoneyFormatter.formatThousands(coin));
        }
    }
}
