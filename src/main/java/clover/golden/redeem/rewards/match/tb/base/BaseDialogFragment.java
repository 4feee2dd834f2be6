/*
 * Base for data-bound dialog fragments. Subclasses supply a layout through getLayoutId, and
 * onCreateView inflates it into binding. onViewCreated then sizes the window from the screen width
 * and getWidthRatio, and applies the cancelable flag. Showing goes through showDialog, either
 * directly or through show3 after setFragmentManager. Dismissal goes through
 * dismissAllowingStateLoss, which silently skips when the host is gone. A DismissListener set with
 * setDismissListener hears about every dismissal.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.utils.ActivityUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends AppCompatDialogFragment {
    private static final String TAG = "d";

    /**
     * Only read by show3; it must be set with setFragmentManager before show3 is called.
     */
    protected FragmentManager fragmentManager;
    protected T binding;
    protected boolean cancelable = true;
    protected float heightRatio = 1;//根据宽度的比例
    protected boolean fixedHeight = false;//是否高度根据宽度的同样比例
    protected DismissCallback closeListener;
    /**
     * Called from onDismiss after the framework has handled the dismissal.
     */
    private DismissListener dismissListener;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Without a prior setFragmentManager, showDialog gets null; the resulting NullPointerException
     * is caught there, and nothing is shown.
     */
    public BaseDialogFragment show3() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because setStyle only takes effect before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the dialog attaches the returned root itself; subclasses
        // read binding from onViewCreated on.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(dialog);
        }
    }

    public BaseDialogFragment setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void setCloseListener(DismissCallback listener) {
        this.closeListener = listener;
    }

    @Override
    public void dismiss() {
        // Routing through dismissAllowingStateLoss means dismiss never throws for saved state, and
        // it becomes a no-op when the host is gone.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Returns without dismissing when the fragment is detached, the activity is not alive, or
        // there is no fragment manager.
        if (isDetached() || !ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (getFragmentManager() == null) {
            return;
        }

        super.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustDialog(getDialog());
        // Subclasses must set cancelable before the view is created for it to take effect here.
        setCancelable(cancelable);
    }

    public void adjustDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            // The decor padding is zeroed so the computed width is the visible width. For example,
            // a 1080 px screen at the 0.75 ratio gives 810 px, and with fixedHeight and
            // heightRatio 1.2 the height is 972 px.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (displaymetrics.widthPixels * getWidthRatio());
            if (fixedHeight) {
                params.height = (int) (params.width * heightRatio);
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            // Runs before setAttributes, so a subclass hook can change the window and still have
            // params applied afterward.
            adjustWindow(window);
            window.setAttributes(params);
            // A ColorDrawable built with no color is transparent, so only the inflated layout
            // shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    protected void adjustWindow(Window window) {

    }

    public abstract int getLayoutId();

    protected float getWidthRatio() {
        return 0.75f;
    }

    public String getDialogTag(){
        return TAG;
    }

    /**
     * The remove transaction runs first so that show can add this fragment again. Any exception,
     * including a null fm, is logged, and the dialog stays unshown.
     */
    public void showDialog(FragmentManager fm) {
        try {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fm, getDialogTag());
        } catch (Exception e) {
            Logger2.info("TAG","========java.lang.IllegalStateException: Fragment already added:=========>>>1:");
        }
    }

    public interface DismissListener {
        public void onDismissed(DialogInterface dialog);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

}
