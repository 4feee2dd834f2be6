/*
 * Full-screen dialog that offers a skip or a rewarded ad. Tapping the background posts
 * ScratchCompletedEvent and closes the dialog. Tapping the button swaps its text for a loading
 * indicator and asks AdManager to show a rewarded ad. The ad callbacks toggle that indicator, and
 * when the ad closes they dismiss the dialog and post RevealCardsEvent. Build it with newInstance,
 * which hands over the FragmentManager that showDialog later passes to the base class.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.SkipViewBinding;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.RevealCardsEvent;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.event.ScratchCompletedEvent;

import org.greenrobot.eventbus.EventBus;

public class ScratchSkipDialog extends BaseDialogFragment<SkipViewBinding> implements View.OnClickListener {

    @Override
    public BaseDialogFragment show3() {
        return showDialog();
    }

    /**
     * Calls setFragmentManager before returning, so the dialog can be shown with showDialog() and
     * no further setup.
     */
    public static ScratchSkipDialog newInstance(FragmentManager fragmentManager) {
        ScratchSkipDialog dialog = new ScratchSkipDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    /**
     * Returns this so that creating and showing can chain, as in newInstance(fm).showDialog().
     */
    public ScratchSkipDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.skipBg.setOnClickListener(this);
        binding.btnImg.setOnClickListener(this);
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // Zero decor padding plus MATCH_PARENT width and height let the layout cover the whole
            // screen instead of the inset dialog frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = (WindowManager.LayoutParams.MATCH_PARENT);
            wl.height = (WindowManager.LayoutParams.MATCH_PARENT);
            adjustWindow(window);
            // The edited attributes take effect only once they are written back here, after the
            // base class's adjustWindow has run on the same window.
            window.setAttributes(wl);
            // A ColorDrawable built with no colour is transparent, so no default dialog background
            // shows behind the layout.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Skip finishes the locked card (ScratchCompletedEvent); the ad path unlocks cards
        // (RevealCardsEvent).
        if (vid == R.id.skip_bg) {

            EventBus.getDefault().post(new ScratchCompletedEvent());
            this.dismiss();

        } else if (vid == R.id.btn_img) {
            // The indicator replaces the button text before the request starts, so the user sees
            // feedback while the ad is fetched.
            binding.avi.setVisibility(View.VISIBLE);
            binding.avi.show();
            binding.btnTxt.setVisibility(View.GONE);
            loadAd();
        }
    }

    // Shows a rewarded ad; the loading indicator follows the ad state and the dialog closes with the ad.
    private void loadAd() {
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdShowResult(boolean success) {
                // Restores the button whether or not the ad was shown, so a failed attempt leaves
                // the dialog ready for another tap.
                binding.avi.hide();
                binding.avi.setVisibility(View.GONE);
                binding.btnTxt.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoaded() {
                // Loading and clicks put the indicator back up and hide the button text again.
                binding.avi.setVisibility(View.VISIBLE);
                binding.avi.show();
                binding.btnTxt.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                // Dismissing before posting means subscribers to RevealCardsEvent react with
                // this dialog already closing.
                dismiss();
                EventBus.getDefault().post(new RevealCardsEvent());
            }

            @Override
            public void onAdClicked() {
                binding.avi.setVisibility(View.VISIBLE);
                binding.avi.show();
                binding.btnTxt.setVisibility(View.GONE);
            }

            @Override
            public void onAdCompleted() {
                // Completion restores the button text, although the dialog stays open until
                // onAdClosed dismisses it.
                binding.avi.hide();
                binding.avi.setVisibility(View.GONE);
                binding.btnTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStarted() {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.scratch_skip_dialog;
    }
}
