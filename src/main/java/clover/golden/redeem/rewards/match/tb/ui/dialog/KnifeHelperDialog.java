/*
 * Shows a full-screen help dialog whose body text has four icons embedded in it. The text comes
 * from a string resource formatted with the icons' resource names, and each name is then covered
 * by a KnifeSpan built from the matching drawable id. The close icon only dismisses the dialog,
 * while the continue button dismisses it and then calls closeListener.onFinished() when a listener
 * is set. show() only creates the fragment and hands it the FragmentManager.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.ContentDialogBinding;

public class KnifeHelperDialog extends BaseDialogFragment<ContentDialogBinding> {
    public static KnifeHelperDialog show(FragmentManager fm) {
        KnifeHelperDialog dialog = new KnifeHelperDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_knife_helper;
    }

    /**
     * Position matters: entry i is passed as format argument i+1 of knife_helper_content and gets
     * the KnifeSpan with the same id, so the array must keep at least four entries.
     */
    private static final int[] piayIcons = new int[]{
            R.mipmap.img_knife_piay_knife,
            R.mipmap.img_knife_piay_wood,
            R.mipmap.img_knife_piay_reward,
            R.mipmap.img_knife_piay_cash
    };

    @Override
    public void adjustDialog(Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT on both sides, together with the zeroed decor padding, lets the content
        // fill the screen; the default ColorDrawable set below is transparent, so the usual dialog
        // background does not show.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        adjustWindow(window);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvContinue.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onFinished();
            }
        });

        binding.tvContent.setText(buildHelperText(getContext()));
    }

    public CharSequence buildHelperText(Context context) {
        final String[] res_name = new String[piayIcons.length];
        for (int i = 0; i < piayIcons.length; i++) {
            // getResourceName returns the full package:type/entry name, which becomes placeholder
            // text that indexOf finds again below.
            res_name[i] = context.getResources().getResourceName(piayIcons[i]);
        }
        String text = context.getResources().getString(
                R.string.knife_helper_content,
                res_name[0], res_name[1], res_name[2], res_name[3]
        );
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < res_name.length; i++) {
            String resName = res_name[i];
            // indexOf finds the first occurrence, so the string resource must use every argument:
            // a name missing from the text gives -1 and setSpan then throws.
            int index = text.indexOf(resName);

            spannableString.setSpan(new KnifeSpan(context, piayIcons[i], 1),
                    index, index + resName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, index, index + resName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
