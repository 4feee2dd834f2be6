/*
 * Full-screen guide dialog that shows the user's stored total money and a title built from the
 * dollar reward multiple; a tap anywhere on it closes it. Callers create it through newInstance
 * with a fragment manager.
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
import clover.golden.redeem.rewards.match.tb.binding.WithdrawPaypalBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

public class FirstMoneyGuideDialog extends BaseDialogFragment<WithdrawPaypalBinding> {
    public static FirstMoneyGuideDialog newInstance(FragmentManager manager) {
        FirstMoneyGuideDialog dialog = new FirstMoneyGuideDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // Zero padding, MATCH_PARENT size and an empty ColorDrawable background let the layout
            // cover the whole screen without the default window frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The total comes from AppPreferences and is formatted as a price.
        binding.tvMoney.setText(MoneyFormatter.formatPrice(AppPreferences.getTotalMoneyValue()));
        // The multiple is scaled by 10, truncated to int, then widened back to float, so fractions
        // of the scaled value are dropped: a multiple of 1.25 becomes 12.5, truncates to 12, and
        // formatPrice receives 12.0.
        binding.tvTitle.setText(getString(R.string.first_money_guide_title, MoneyFormatter.formatPrice((float) (int) (AppPreferences.getDollarRewardMultiple() * 10f))));

        // The listener sits on the root view, so a tap anywhere dismisses;
        // dismissAllowingStateLoss also works after the host state has been saved.
        binding.getRoot().setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_first_money_guide;
    }
}
