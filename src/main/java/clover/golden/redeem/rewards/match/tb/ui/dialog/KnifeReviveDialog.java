/*
 * Shows a full-screen dialog after a knife-game loss, offering a rewarded ad to revive or a way to
 * leave. The caller builds it with newInstance and passes the loss values through setFailInfo,
 * which onViewCreated reads to fill the labels. The revive button runs showReviveAd, which checks
 * the network, shows a loading state and asks AdManager for a reward ad; closing that ad sets the
 * revived flag, which isRevived exposes, and dismisses the dialog. The back key, close icon and
 * no-thanks button all call playCashOrDismiss, which plays a one-shot cash animation before
 * dismissing when cash is positive.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.opensource.svgaplayer.SVGACallback;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.KnifeRevivalDialogBinding;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.SvgaLoader;

public class KnifeReviveDialog extends BaseDialogFragment<KnifeRevivalDialogBinding> {

    private int points;
    /**
     * Stored zero-based: onViewCreated shows it plus one, so 0 is shown as level 1.
     */
    private int level;
    /**
     * A value above zero switches the dialog to cash mode: cash image, dollar label, and the
     * collect animation before dismissal.
     */
    private float cash;
    private boolean revived;
    /**
     * True from the start of the cash animation until its onFinished callback, so further leave
     * requests cannot restart it.
     */
    private boolean cashAnimating;

    public static KnifeReviveDialog newInstance(FragmentManager manager) {
        KnifeReviveDialog dialog = new KnifeReviveDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    /**
     * Must run before the view is created, because onViewCreated reads these fields once; later
     * calls do not refresh the labels.
     */
    public void setFailInfo(int points, int level, float cash) {
        this.points = points;
        this.level = level;
        this.cash = cash;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only ACTION_UP of the back key is handled; the returned value consumes the press while
        // the cash animation starts or runs.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return playCashOrDismiss();
            }
            return false;
        });
        binding.btnFree.setOnClickListener(this::onReviveClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvLevel.setText(getString(R.string.knife_fail_level, level + 1));
        // For example, cash 0.5 shows "$" plus MoneyFormatter's text for 0.5; zero or negative
        // cash shows the plain points count instead.
        if (cash > 0) {
            binding.ivAnim.setImageResource(R.mipmap.img_knife_popup_cash);
            binding.tvKnifeCount.setText("$" + MoneyFormatter.formatAmount(cash));
        } else {
            binding.tvKnifeCount.setText(String.valueOf(points));
        }
        // The close icon fades to full opacity after a 3000 ms delay.
        binding.ivClose.animate().alpha(1f).setStartDelay(3000).start();
        binding.btnNoThanks.setVisibility(View.GONE);
        // No-thanks reappears 2000 ms after being hidden.
        binding.btnNoThanks.postDelayed(() -> {
            binding.btnNoThanks.setVisibility(View.VISIBLE);
        }, 2000);
        binding.btnNoThanks.setOnClickListener(v -> playCashOrDismiss());
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_revival_button_show");
    }

    private void onCloseClick(View view) {
        playCashOrDismiss();
    }

    private void onReviveClick(View view) {
        showReviveAd();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_revival_button_click");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_knife_fail;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both sizes are set to fill the screen, and adjustWindow runs before the attributes
            // are applied.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(lp);
            // An empty ColorDrawable replaces the default window background, so nothing is drawn
            // behind the layout.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    private void showReviveAd() {
        // The network check comes before any UI change, so after the toast the button stays
        // enabled and the label stays visible.
        if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.tvRevival.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // Disabled to block repeated ad requests; only onAdShowResult and onAdCompleted enable it
        // again.
        binding.btnFree.setEnabled(false);
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdLoaded() {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.tvRevival.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShowResult(boolean success) {
                binding.btnFree.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.tvRevival.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.tvRevival.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad alone starts the revive path.
                onReviveSuccess();
            }

            @Override
            public void onAdCompleted() {
                binding.btnFree.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.tvRevival.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onReviveSuccess() {
        revived = true;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_revival_button_success");
        // dismissAllowingStateLoss lets the dismissal go through even when it happens after the
        // fragment state has been saved.
        dismissAllowingStateLoss();
    }

    public boolean isRevived() {
        return revived;
    }

    // With a cash reward, the collect animation plays once before the dialog is dismissed.
    private boolean playCashOrDismiss() {
        // Returns true so a repeated back press during the animation is consumed and changes
        // nothing.
        if (cashAnimating) {
            return true;
        }
        if (cash > 0) {
            cashAnimating = true;
            SvgaLoader.loadSvgaFromAssets("knife_cash.svga", binding.ivAnim);
            // The last frame is kept after stopping, and one loop makes onFinished fire once to
            // dismiss.
            binding.ivAnim.setClearsAfterStop(false);
            binding.ivAnim.setLoops(1);
            binding.ivAnim.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    cashAnimating = false;
                    dismissAllowingStateLoss();
                }

                @Override
                public void onStep(int frame, double percentage) {
                }

                @Override
                public void onRepeat() {
                }
            });
        } else {
            dismissAllowingStateLoss();
        }
        // Returns true when the animation was started, and false when the dialog was dismissed at
        // once.
        return cashAnimating;
    }

}
