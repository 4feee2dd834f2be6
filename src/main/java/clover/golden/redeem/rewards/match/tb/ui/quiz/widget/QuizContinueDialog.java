/*
 * Offers the player a way to continue the quiz by adding hearts, either through a coin option or
 * by watching a rewarded video ad. onViewCreated fills in the heart amounts, wires all three
 * buttons to onClick, logs a show event, and hides the coin option when QuizManager does not allow
 * coin revival. onClick routes each tap. The coin branch checks the stored coin total, then grants
 * one heart, records the revival and dismisses. The free branch calls watchFreeAd, which shows a
 * loading indicator, restores the button on the ad callbacks and grants hearts when the ad closes.
 * Instances must come from newInstance so that show5 has a fragment manager.
 */
package clover.golden.redeem.rewards.match.tb.ui.quiz.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdDialogUtils;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.FreeCoinButtonsBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizManager;

public class QuizContinueDialog extends BaseDialogFragment<FreeCoinButtonsBinding> implements View.OnClickListener {

    /**
     * Set only in the coin branch of onClick. The ad branch never changes it, so it stays false
     * when the hearts come from a video.
     */
    private boolean rewarded;

    @Override
    public BaseDialogFragment show3() {
        // Callers that only hold the base type end up in show5, which uses the fragment manager
        // stored by newInstance.
        return show5();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.coinHeartTxt.setText("+1");
        // The free option's label uses the same getCoinRevivalCost value that onAdClosed adds as
        // hearts, so what the label shows matches what is granted.
        binding.freeHeartTxt.setText("+" + QuizManager.getCoinRevivalCost());
        binding.coinBtn.setOnClickListener(this);
        binding.freeBtn.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"quiz_revival_dialog_show");
        // All four coin views are set to GONE rather than INVISIBLE, so the layout closes the gap
        // instead of leaving blank space where the coin option was.
        if (!QuizManager.canReviveByCoin()) {
            binding.coinBtn.setVisibility(View.GONE);
            binding.coinHeartTxt.setVisibility(View.GONE);
            binding.coinImg.setVisibility(View.GONE);
            binding.coinVideo.setVisibility(View.GONE);
        }
    }

    public boolean isRewarded() {
        return rewarded;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.coin_btn) {
            // Compared against the stored total. For example, 4999 shows the not-enough toast and
            // keeps the dialog open, while 5000 grants the heart.
            if (AppPreferences.getTotalCoinValue() >= 5000) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_coins_click");
                QuizManager.addHearts(1);
                rewarded = true;
                // The rewarded flag and the revival count are both updated before dismiss(), so
                // that state is already in place once the dialog goes away.
                QuizManager.increaseCoinRevivalCount();
                dismiss();
            } else {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.free_btn) {
            watchFreeAd();
        } else if (view.getId() == R.id.img_close) {
            dismiss();
        }
    }

    private void watchFreeAd() {
        // A visible spinner means a showRewardAd request is already under way. Returning here
        // keeps a second tap from starting another request.
        if (binding.avi.getVisibility() == View.VISIBLE) {
            return;
        }

        // We show mopub dialog only the network is down
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdDialogUtils.showDialog(null, (AppCompatActivity) getActivity());
            return;
        }

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_click");

        // The spinner takes the place of the free button's video badge, icon and heart text. Every
        // callback below except onAdStarted switches them back.
        binding.avi.setVisibility(View.VISIBLE);
        binding.avi.show();

        binding.freeVideo.setVisibility(View.INVISIBLE);
        binding.freeImg.setVisibility(View.INVISIBLE);
        binding.freeHeartTxt.setVisibility(View.INVISIBLE);

        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShowResult(boolean rewarded) {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdClicked() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_success");
                // Hearts are granted only from this callback, using the same cost shown on the
                // button. The dialog then dismisses itself, while the other callbacks only restore
                // the button.
                QuizManager.addHearts(QuizManager.getCoinRevivalCost());
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
                dismiss();
            }

            @Override
            public void onAdCompleted() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Storing the fragment manager here is what makes show5 work, since showDialog reads that
     * field.
     */
    public static QuizContinueDialog newInstance(FragmentManager fragmentManager) {
        QuizContinueDialog quizResultsDialog = new QuizContinueDialog();
        quizResultsDialog.setFragmentManager(fragmentManager);
        return quizResultsDialog;
    }

    /**
     * Uses the fragment manager set in newInstance(), so instances must come from there. show3()
     * routes here.
     */
    public QuizContinueDialog show5(){
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The window is stretched to full screen with no decor padding and a plain
            // ColorDrawable background, so the layout draws everything. adjustWindow runs on the
            // window before the edited params are applied.
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.quiz_continue_dialog;
    }
}
