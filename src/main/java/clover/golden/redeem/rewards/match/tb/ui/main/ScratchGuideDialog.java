/*
 * Fills the shared card-content dialog binding with the scratch guide's text from string
 * resources, and closes the dialog from either the continue button or the close icon.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.CardContentDialogBinding;

/**
 * Guide shown after the first gift: it points the new user at the scratch cards on the home page.
 */
public class ScratchGuideDialog extends BaseDialogFragment<CardContentDialogBinding> {

    public static ScratchGuideDialog newInstance(FragmentManager manager) {
        ScratchGuideDialog dialog = new ScratchGuideDialog();
        // newInstance only stores the manager for the base class; the dialog is not shown here.
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvContent.setText(R.string.scratch_guide_content);
        binding.tvContinue.setText(R.string.scratch_guide_continue);
        // dismissAllowingStateLoss lets a tap close the dialog even after the host has saved its
        // state, where dismiss would throw.
        binding.tvContinue.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_scratch_guide;
    }
}
