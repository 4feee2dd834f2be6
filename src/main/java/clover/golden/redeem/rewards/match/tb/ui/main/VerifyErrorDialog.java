/*
 * Error dialog for a failed verification; it offers either a retry or a feedback form. newInstance
 * packs the message and a "black" flag into the arguments. onViewCreated reads them and shows a
 * non-empty message both as a toast and as the dialog text. It picks retry when a message was
 * passed and feedback otherwise. Touching outside does not close the dialog, and the dialog
 * handles its own keys, turning Back into an EventBus finish event.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.common.helper.FeedbackHelper;
import clover.golden.redeem.rewards.match.tb.binding.ErrorDialogBinding;

import org.greenrobot.eventbus.EventBus;

public class VerifyErrorDialog extends BaseDialogFragment<ErrorDialogBinding> implements DialogInterface.OnKeyListener {
    private VerifyErrorDialog.OnRetryListener retryListener;

    /**
     * Chooses the feedback text; read from the "black" argument.
     */
    private boolean isBlackAccount;

    /**
     * Same as the three-argument form with the flag false.
     */
    public static VerifyErrorDialog newInstance(FragmentManager fm, String errorMsg) {
        return newInstance(fm, false, errorMsg);
    }

    public static VerifyErrorDialog newInstance(FragmentManager fm, boolean blackAccount, String errorMsg) {
        VerifyErrorDialog verifyErrorDialog = new VerifyErrorDialog();

        Bundle bundle = new Bundle();
        bundle.putString("data", errorMsg);
        bundle.putBoolean("black", blackAccount);
        verifyErrorDialog.setArguments(bundle);

        verifyErrorDialog.setFragmentManager(fm);

        return verifyErrorDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_error;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Default text, kept when no non-empty message arrives.
        String tips = getString(R.string.dialog_verify_error_content, "feedback@mail.example");
        String errorMsg = null;
        isBlackAccount = false;
        if (bundle != null) {
            errorMsg = bundle.getString("data");
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(MoneyApplication.getAppContext(), errorMsg, Toast.LENGTH_SHORT).show();
                tips = errorMsg;
            }
            isBlackAccount = bundle.getBoolean("black");
        }
        getDialog().setOnKeyListener(this);
        getDialog().setCanceledOnTouchOutside(false);

        // This checks for null, not empty: an empty message still gets the retry button but keeps
        // the default text. A missing message gets the feedback action.
        if (errorMsg != null) {
            binding.action.setOnClickListener(this::onRetryClick);
            binding.btnOk.setText(R.string.verify_error_retry);
        } else {
            binding.action.setOnClickListener(this::openFeedback);
        }

        binding.tvContent.setText(tips);
    }

    private void openFeedback(View view) {
        // Black accounts send a feedback text taken from resources; others send a fixed subject.
        if (isBlackAccount) {
            FeedbackHelper.openFeedback(getActivity(), getString(R.string.verify_error_cause_account_black));
        } else {
            FeedbackHelper.openFeedback(getActivity(), "Account question feedback");
        }
    }

    private void onRetryClick(View view) {
        // The listener runs before dismissing; with none set, the tap only closes the dialog.
        if (retryListener != null) {
            retryListener.onRetry();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -1;
            // The full-screen width and height in lp take effect through setAttributes after
            // adjustWindow has run.
            adjustWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("EVENT_FINISH_ALL_ACTIVITY");
        }
        return true;
    }

    /**
     * Stores the retry listener that onRetryClick calls.
     */
    public void setDismissListener(VerifyErrorDialog.OnRetryListener listener) {
        this.retryListener = listener;
    }

    interface OnRetryListener {
        void onRetry();
    }
}
