/*
 * Full-screen dialog that shows the scaleByRate(1f) cash amount and records a download-success
 * statistic each time its view is created. Callers build it with newInstance(), which stores the
 * fragment manager, then call show(); the close image and the main button both dismiss it.
 * adjustDialog stretches the window to the whole screen with no padding and a transparent
 * background.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.CashRewardBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

public class RewardDialog extends BaseDialogFragment<CashRewardBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.secondary_reward_dialog;
    }

    public static RewardDialog newInstance(FragmentManager fragmentManager) {
        RewardDialog dialog = new RewardDialog();
        // The manager is kept on the dialog, so show() needs no argument.
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public RewardDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public BaseDialogFragment show3() {
        // Routes the base class's show3() to show(), so both paths use the stored manager.
        return show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.cashTxt.setText(MoneyFormatter.formatPrice(RewardUtils.scaleByRate(1f)));
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.btnImg.setOnClickListener(v -> dismiss());

        // Runs on every view creation, so a recreated dialog sends the event again.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_download_success");
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            final Window dialogWindow = getDialog().getWindow();
            // Width and height are set on the attributes first and applied by setAttributes after
            // adjustWindow. A ColorDrawable with no color draws nothing, so only the layout's own
            // background shows.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adjustWindow(dialogWindow);
            dialogWindow.setAttributes(attributes);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
