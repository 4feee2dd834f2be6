/*
 * Shows an update prompt whose text comes from an UpdateModel and whose confirm button opens a
 * store listing or a web page. Callers build it with create, chain setUpdateInfo and setForced,
 * then call show2 or show3, which shows it through the FragmentManager passed to create. Forced
 * mode makes the dialog non-cancelable, hides the cancel button and keeps the dialog open after
 * confirming. Otherwise confirm and cancel both dismiss it.
 */
package clover.golden.redeem.rewards.match.tb.base.common.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.common.helper.StoreNavigator;
import clover.golden.redeem.rewards.match.tb.binding.UpdateDialogBinding;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateModel;

public class UpdateDialog extends BaseDialogFragment<UpdateDialogBinding> {

    private UpdateModel updateInfo;
    private boolean forced;

    @Override
    public BaseDialogFragment show3() {
        // Delegates to show2, which needs create to have stored a FragmentManager first.
        return show2();
    }

    public static UpdateDialog create(FragmentManager fragmentManager) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setFragmentManager(fragmentManager);
        // Keeps updateInfo and forced across configuration changes such as rotation.
        dialog.setRetainInstance(true);
        return dialog;
    }

    public UpdateDialog setUpdateInfo(UpdateModel updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateDialog setForced(boolean forced) {
        this.forced = forced;
        // cancelable is the base class's flag, set here so the choice holds before the dialog is
        // shown; bindViews repeats the forced case through setCancelable once the view exists.
        cancelable = !forced;
        return this;
    }

    public UpdateDialog show2() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
    }

    private void bindViews() {
        // Assumes setUpdateInfo ran before the view was created; a null updateInfo fails here.
        binding.contentText.setText(updateInfo.getContent());

        if (forced) {
            setCancelable(false);
            binding.cancelButton.setVisibility(View.GONE);
            binding.cancelButton.setOnClickListener(null);
        }

        binding.doneButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCloseClicked);
    }

    private void onConfirmClicked(View view) {
        if (updateInfo != null) {
            String url = updateInfo.getPath();
            // An empty path sends the fixed package string to openMarket. A path starting with
            // "http", so "https" too, opens as a link through startViewIntent. Any other value is
            // passed to openMarket as it is.
            if (TextUtils.isEmpty(url)) {
                StoreNavigator.openMarket("clover.golden.redeem.rewards.match.tb");
            } else if (url.startsWith("http")){
                StoreNavigator.startViewIntent(getContext(), Uri.parse(updateInfo.getPath()));
            } else {
                StoreNavigator.openMarket(updateInfo.getPath());
            }
        }

        if (!forced) {
            dismiss();
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_update_dialog;
    }
}
