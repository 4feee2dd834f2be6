/*
 * A full-screen reminder dialog with a transparent background, an OK button and a close image. The
 * caller builds it with newInstance, may set a listener, and then calls show. When the view is
 * created, the window is stretched to the screen and the buttons are wired.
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
import clover.golden.redeem.rewards.match.tb.binding.TopImageDialogBinding;

public class CashRemindDialog extends BaseDialogFragment<TopImageDialogBinding> {

    /**
     * This is read only once, in onViewCreated, so it must be set before the dialog's view is
     * created. Otherwise the OK button gets no handler.
     */
    private OnConfirmListener listener;

    @Override
    public BaseDialogFragment show3() {
        return show();
    }

    public void setListener(OnConfirmListener listener) {

        this.listener = listener;
    }

    public static CashRemindDialog newInstance(FragmentManager fragmentManager) {
        // The fragment manager is stored on the instance so that the no-argument show can use it
        // later.
        CashRemindDialog dialog = new CashRemindDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public CashRemindDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        // OK gets a click handler only when a listener exists, and it never dismisses the dialog
        // itself. Closing is left to the listener or the close image.
        if (this.listener != null) {
            binding.btnOk.setOnClickListener(v -> this.listener.onConfirm());
        }

        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    protected void setupWindow() {
        if (getDialog() != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //内容区域的视图
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            // Clearing the decor padding together with MATCH_PARENT sizing lets the layout cover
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
        return R.layout.dialog_cash_remind;
    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
