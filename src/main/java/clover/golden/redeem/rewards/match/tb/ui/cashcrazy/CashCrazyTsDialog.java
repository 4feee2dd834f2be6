/*
 * Shows a full-screen dialog with a formatted cash amount taken from the money argument, and
 * closes it from either the close image or the button. A missing money key reads as 0; with no
 * arguments bundle at all, the text keeps its layout value.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.WinDialogBinding2;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class CashCrazyTsDialog extends BaseDialogFragment<WinDialogBinding2> implements View.OnClickListener {
    /**
     * Stores money in the arguments bundle, which onViewCreated reads back.
     */
    public static CashCrazyTsDialog newInstance(FragmentManager fragmentManager, float money) {
        CashCrazyTsDialog fundsReachedDialog = new CashCrazyTsDialog();
        fundsReachedDialog.setFragmentManager(fragmentManager);
        Bundle args = new Bundle();
        args.putFloat("money", money);
        fundsReachedDialog.setArguments(args);
        return fundsReachedDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            float money = arguments.getFloat("money", 0);
            // Formats the amount with the same exchange_cash_start string used on the invite
            // dialog's cash-out page.
            binding.coinText.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, money));
        }

        binding.closeImage.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.buttonImage.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // Fills the whole screen with no decor padding and a transparent background, and lets
        // adjustWindow change the window before the attributes are written back.
        if (dialog == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        int padding = 0;
        decorView.setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();

        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        adjustWindow(window);

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this dialog as its click listener just closes it.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cash_crazy_ts_dialog;
    }

}
