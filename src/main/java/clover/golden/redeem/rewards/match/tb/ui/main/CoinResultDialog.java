/*
 * Shows a full-screen result dialog with a coin amount, logs a show event named from the caller's
 * prefix, and posts a ResultDialogClosedEvent on every dismissal. newInstance stores the fragment
 * manager, amount and prefix, and onViewCreated reads the amount and prefix, so they must be set
 * before the view is created. The action area and the close button both dismiss the dialog.
 * adjustDialog stretches the window to fill the screen and gives it a transparent background.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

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
import clover.golden.redeem.rewards.match.tb.ads.mopub.event.ResultDialogClosedEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.binding.CoinRewardDialogBinding2;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class CoinResultDialog extends BaseRewardAdDialog<CoinRewardDialogBinding2> implements View.OnClickListener {

    /**
     * Sets the fields directly rather than through arguments. A null eventPrefix still
     * concatenates, giving the event name "null_result_gold_show".
     */
    public static CoinResultDialog newInstance(FragmentManager fragmentManager, int coinAmount, String eventPrefix) {
        CoinResultDialog dialog = new CoinResultDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setCoinAmount(coinAmount);
        dialog.setEventPrefix(eventPrefix);
        return dialog;
    }

    protected int coinAmount;
    protected String eventPrefix;

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the small coin image above the amount text. Resource id 0 leaves the other three
        // sides empty.
        binding.coinText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_popup_eamed_coin_small, 0, 0);
        binding.coinText.setText(MoneyFormatter.formatThousands(coinAmount));
        binding.okButton.setCompoundDrawables(null, null, null, null);
        // dismissAllowingStateLoss does not throw if the host state is already saved. The close
        // button below uses plain dismiss, which can throw in that case.
        binding.actionLayout.setOnClickListener(v -> dismissAllowingStateLoss());
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_show");
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal on every path, whether from the action area, the close
        // button or onClick.
        EventBus.getDefault().post(new ResultDialogClosedEvent());
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_only_coin_result_dialog;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Width and height are edited on the window's attribute object and applied with
            // setAttributes. ColorDrawable() has colour 0, so the default dialog frame becomes
            // transparent.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adjustWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
