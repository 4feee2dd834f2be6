/*
 * A full-screen dialog that shows a coin amount and asks the user to redeem it. newInstance stores
 * the coins in the fragment arguments, and onViewCreated reads them back to fill the coin and
 * content texts. Redeem dismisses the dialog and then notifies the listener; the close image only
 * dismisses.
 */
package clover.golden.redeem.rewards.match.tb.ui.exchange.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.RedeemDialogBinding;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class RewardsEnterDialog extends BaseDialogFragment<RedeemDialogBinding> {

    /**
     * The redeem click reads this field at click time, so the listener can be set before or after
     * the view is created.
     */
    private OnEnterConfirmListener listener;

    @Override
    public BaseDialogFragment show3() {
        return show();
    }

    public void setDismissListener(OnEnterConfirmListener listener) {

        this.listener = listener;
    }

    public static RewardsEnterDialog newInstance(FragmentManager fragmentManager, int coins) {
        RewardsEnterDialog dialog = new RewardsEnterDialog();
        dialog.setFragmentManager(fragmentManager);
        // The coin count goes in the arguments bundle rather than a field, so it is kept when the
        // framework recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("coins", coins);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RewardsEnterDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        Bundle bundle = getArguments();
        // When no arguments were set, both text views keep their layout defaults.
        if (bundle != null) {
            // The same formatted string goes into the coin view and the formatted content message,
            // so the two texts always match.
            String formattedCoins = MoneyFormatter.formatThousands(bundle.getInt("coins"));
            binding.tvCoin.setText(formattedCoins);
            binding.tvContent.setText(ResourceUtils.getFormattedString(R.string.rewards_enter_content, formattedCoins));
        }



        // The dialog is dismissed before the listener runs, so the listener can open another
        // screen without this dialog still on top.
        binding.btnRedeem.setOnClickListener(v ->{
            dismissAllowingStateLoss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        });

        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    protected void setupWindow() {
        if (getDialog() != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //内容区域的视图
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            // Clearing the decor padding together with MATCH_PARENT sizing lets the layout fill
            // the whole screen without the default dialog insets.
            decorView.setPadding(0, 0, 0, 0);
            //背景透明
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rewards_enter;
    }

    public interface OnEnterConfirmListener {

        void onConfirm();
    }
}
