/*
 * Shows a full-screen gift-opening dialog that the back key cannot close, and asks a presenter to
 * open the cash reward. onCreate makes the presenter, onViewCreated wires the views and attaches
 * this dialog as its view, and onDestroyView detaches it. The presenter reports back through the
 * view methods for loading on and off, network errors and the result. A 200 result starts
 * CashCrazyFirstActivity with the response and closes the dialog; any other code re-enables the
 * button and shows the server message in a toast.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.binding.CardOpenBinding;
import clover.golden.redeem.rewards.match.tb.network.model.CashOpenResponse;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.WinningSkillsContract;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter.CashOpenPresenter;
import clover.golden.redeem.rewards.match.tb.utils.RandomUtils;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class CashCrazyOpenDialog extends BaseDialogFragment<CardOpenBinding> implements WinningSkillsContract.WinningSkillsView {
    /**
     * Created in onCreate, so it exists before onViewCreated attaches this dialog to it.
     */
    protected CashOpenPresenter presenter;

    public static CashCrazyOpenDialog newInstance(FragmentManager fragmentManager) {
        CashCrazyOpenDialog openDialog = new CashCrazyOpenDialog();
        openDialog.setFragmentManager(fragmentManager);
        return openDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CashOpenPresenter();
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // Uses the same full-screen setup as the other dialogs in this package, but without the
        // adjustWindow step.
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

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swallow the back key so the dialog cannot be dismissed with it
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key release is consumed; the key press and every other key return false and
            // are handled as normal.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            return false;
        });

        // The count shown is a random whole number from RandomUtils, not a value from the server.
        binding.tvLeft.setText(ResourceUtils.getFormattedString(R.string.tv_left, RandomUtils.nextIntInRange(0, 1000)));
        binding.tvOpen.setOnClickListener(this::onOpenGiftClick);
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_giftpage_show");

        // Attached last, after the open button has its listener, with null as the second argument.
        presenter.attachView(this, null);
    }

    @Override
    public void onDestroyView() {
        // A reply that comes after the dialog closed then finds no view to call back.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * showBanner and hideBanner act only as loading on and off; hideProgress does the same as
     * hideBanner.
     */
    @Override
    public void showBanner() {
        setLoading(true);
    }

    @Override
    public void hideBanner() {
        setLoading(false);
    }

    @Override
    public void showNetworkError() {
        // Opens NetworkDialog at once with showNow; this method does not reset the loading state.
        NetworkDialog.newInstance(getFragmentManager()).showNow();
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void showSkills(CashOpenResponse result) {
        // Only code 200 hands the whole response to the next screen and closes the dialog, so a
        // failed open can be tried again.
        if (result.getCode() == 200) {
            CashCrazyFirstActivity.start(getActivity(), result);
            dismissAllowingStateLoss();
        } else {
            setLoading(false);
            Toast.makeText(MoneyApplication.getAppContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onOpenGiftClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_giftpage_open");
        // Logs the tap and hands over to the presenter, which drives the rest through this view's
        // methods.
        presenter.openCash();

    }

    /**
     * Swaps the open button and the spinner. While loading, the button is hidden and disabled so
     * the request cannot be sent twice; INVISIBLE keeps its space so the layout does not shift.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.tvOpen.setEnabled(false);
            binding.tvOpen.setVisibility(View.INVISIBLE);
        } else {
            binding.loadingIndicator.hide();
            binding.loadingIndicator.setVisibility(View.INVISIBLE);
            binding.tvOpen.setEnabled(true);
            binding.tvOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_crazy_open;
    }

}
