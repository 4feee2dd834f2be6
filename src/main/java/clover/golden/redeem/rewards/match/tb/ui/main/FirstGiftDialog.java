/*
 * Full-screen dialog that shows a fixed coin amount and closes from either of its two buttons.
 * Build it with newInstance, which stores the fragment manager, then call show or show3 to display
 * it through showDialog; onViewCreated fills the bound views and adjustDialog stretches the
 * window.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.MoneyDialogBinding;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class FirstGiftDialog extends BaseDialogFragment<MoneyDialogBinding> {
    @Override
    public BaseDialogFragment show3() {
        return show();
    }

    /**
     * show() passes the manager stored here to showDialog, so instances should come from this
     * factory.
     */
    public static FirstGiftDialog newInstance(FragmentManager manager) {
        FirstGiftDialog dialog = new FirstGiftDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }


    public FirstGiftDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The amount is the constant 100000, grouped in thousands; hiding tvMoney leaves only the
        // coin line.
        binding.tvCoin.setText(MoneyFormatter.formatThousands(100000));
        binding.tvMoney.setVisibility(View.GONE);
        binding.imgClose.setOnClickListener(v -> dismiss());
        // The close icon uses dismiss(), while OK uses dismissAllowingStateLoss(), which still
        // works after the host state has been saved.
        binding.btnOk.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // Zero decor padding plus MATCH_PARENT width and height make the layout fill the
            // screen, and the empty ColorDrawable replaces the default window background.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_gift;
    }
}
