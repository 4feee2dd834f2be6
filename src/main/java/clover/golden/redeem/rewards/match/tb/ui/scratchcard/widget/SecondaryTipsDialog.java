/*
 * Full-screen tips dialog. Its text comes from a string resource, and StringUtils.applyImageSpan
 * marks seven placeholder strings in it with the same coin image before the text is shown. Either
 * the close icon or the button dismisses it. It is created through newInstance, which stores the
 * FragmentManager that showDialog then uses.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.TipsDialogBinding;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.utils.StringUtils;

public class SecondaryTipsDialog extends BaseDialogFragment<TipsDialogBinding> {

    @Override
    public BaseDialogFragment show3() {
        return showDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String tipsContent = ResourceUtils.getString(R.string.secondary_task_tips2);
        // One SpannableString collects all seven image spans and is set on the text view only
        // after the last call, so the view never shows partly marked text.
        SpannableString tipsSpan = new SpannableString(tipsContent);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_1), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_2), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_3), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_4), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_5), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_6), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applyImageSpan(tipsContent, tipsSpan, ResourceUtils.getString(R.string.img_place_7), R.mipmap.img_lucky_draw_tips_coin);
        binding.tipsTxt2.setText(tipsSpan);

        // Both controls only dismiss; nothing is posted or saved when the dialog closes.
        binding.imgClose.setOnClickListener(v -> this.dismiss());
        binding.btnImg.setOnClickListener(v -> this.dismiss());
    }

    public static SecondaryTipsDialog newInstance(FragmentManager fragmentManager) {
        SecondaryTipsDialog dialog = new SecondaryTipsDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    /**
     * Returns this so the call chains after newInstance, as SecondaryTaskFragment does.
     */
    public SecondaryTipsDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // Zero padding and MATCH_PARENT make the window fill the screen. The attributes are
            // written back after adjustWindow, and a colourless ColorDrawable leaves the window
            // background transparent.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = (WindowManager.LayoutParams.MATCH_PARENT);
            wl.height = (WindowManager.LayoutParams.MATCH_PARENT);
            adjustWindow(window);
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.secondary_tips_dialog;
    }
}
