/*
 * Shows a full-screen dialog that reports a cash amount, formatted with the exchange_cash_start
 * string, and closes from either its close icon or its submit button. The static factory stores
 * the amount and the fragment manager on the new instance before it is shown, because
 * onViewCreated reads the amount when it fills tvMoney. Opening the view also sends the
 * share_othergift_open statistics event. adjustDialog then stretches the window to cover the
 * screen, with no decor padding and a plain background.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.CrazyInviteSendCodeSuccessBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class InviteSuccessDialog extends BaseDialogFragment<CrazyInviteSendCodeSuccessBinding> {

    /**
     * Amount shown in tvMoney. It is held only in this field and filled by setAmount, so it reads
     * as 0 when setAmount was never called.
     */
    private float amount;

    public static InviteSuccessDialog newInstance(FragmentManager fragmentManager, float amount) {
        InviteSuccessDialog newInstance = new InviteSuccessDialog();
        newInstance.setAmount(amount);
        newInstance.setFragmentManager(fragmentManager);
        return newInstance;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_invite_dialog_send_code_success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both controls only dismiss the dialog. dismissAllowingStateLoss lets the dismissal go
        // through even after the host has saved its state, where a plain dismiss would throw.
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvSubmit.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, amount));

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_othergift_open");
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // With no dialog there is no window to size, so nothing is changed.
        if (dialog == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // Clearing the decor padding and setting MATCH_PARENT on both sides makes the content
        // reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The base class's adjustWindow runs before setAttributes pushes lp back to the window.
        adjustWindow(dialogWindow);
        dialogWindow.setAttributes(lp);
        // An empty ColorDrawable replaces the default dialog background, so only the layout's own
        // drawing shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
}
