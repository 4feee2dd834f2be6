/*
 * Shows a two-page invite-code dialog: the first page takes a code and posts it to the server, and
 * the second shows the cash amount the server returned. On submit, the entry page locks its form
 * and shows a spinner. It runs the request on an IO thread and handles the reply on the main
 * thread, where a 200 code stores the returned money in cashAmount. On success, a two-second coin
 * scale animation plays. showOtherGift then pushes cashAmount into the cash-out page and, half a
 * second later, slides the pager to it. Every close button dismisses the dialog.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.CrazyInviteSendCodeSuccessBinding;
import clover.golden.redeem.rewards.match.tb.binding.InviteCodeDialogBinding;
import clover.golden.redeem.rewards.match.tb.binding.ViewPagerBinding2;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;
import clover.golden.redeem.rewards.match.tb.widget.DepthPageTransformer;
import clover.golden.redeem.rewards.match.tb.widget.FixedSpeedScroller;
import clover.golden.redeem.rewards.match.tb.widget.ShakeHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CashCrazyInviteDialog extends BaseDialogFragment<ViewPagerBinding2> implements View.OnClickListener {
    /**
     * Created in onViewCreated; showOtherGift calls it, so the gift step can only run after the
     * view exists.
     */
    private CrazyPageAdapter pageAdapter;
    /**
     * Set on the IO thread by the response mapper on a 200 reply and read on the main thread by
     * showOtherGift; it stays 0 until then.
     */
    private float cashAmount;

    /**
     * Only stores the fragment manager. The dialog takes no arguments, so every instance starts on
     * the code entry page.
     */
    public static CashCrazyInviteDialog newInstance(FragmentManager fragmentManager) {
        CashCrazyInviteDialog inviteDialog = new CashCrazyInviteDialog();
        inviteDialog.setFragmentManager(fragmentManager);
        return inviteDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_code");
        pageAdapter = new CrazyPageAdapter();
        binding.viewPager.setAdapter(pageAdapter);
        // Passing true reverses the pager's drawing order, which decides which page is drawn on
        // top while the transformer runs.
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Runs after setAdapter. If the reflection fails, the pager keeps its default scroller and
        // only the stack trace is printed.
        setFixedScroller();
    }

    // Swaps the ViewPager's private scroller to control the page switch speed
    private void setFixedScroller() {
        try {
            // Looks up the support library's private field by name; a lookup failure is caught
            // below.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(binding.viewPager.getContext());
            mScroller.set(binding.viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adjustDialog(Dialog dialog) {
        // Fills the whole screen with no decor padding and lets the base class adjustWindow change
        // the window before the attributes are written back.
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

        adjustWindow(window);

        window.setAttributes(params);
        // A ColorDrawable built with no color is fully transparent, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this dialog as its click listener just closes it.
        dismissAllowingStateLoss();
    }

    /**
     * Called when the coin animation ends. It sets the cash text first, then after 500 ms
     * smooth-scrolls to page 1 and logs the open event.
     */
    void showOtherGift() {
        pageAdapter.setMoney(cashAmount);
        binding.viewPager.postDelayed(() -> {
            binding.viewPager.setCurrentItem(1, true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_othergift_open");
        }, 500);
    }

    /**
     * Has exactly two pages: position 0 is the code entry page and position 1 is the cash-out
     * result.
     */
    private class CrazyPageAdapter extends PagerAdapter {
        /**
         * Holds whichever page was instantiated most recently, not one holder per position;
         * setMoney depends on it being the cash-out page.
         */
        private BaseBindingViewHolder viewHolder;

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (position == 0) {
                viewHolder = new InviteCodeViewHolder(InviteCodeDialogBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
            } else {
                viewHolder = new CashOutViewHolder(CrazyInviteSendCodeSuccessBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
            }
            // Passing an empty item runs setItem, which is where each holder wires its click
            // listeners.
            viewHolder.setItem("");
            container.addView(viewHolder.itemView);
            // Stores the holder as the view's tag, so it stays reachable from the page view.
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Does nothing when the most recently created page is the entry page, so the cash-out page
         * must already exist for the amount to show.
         */
        public void setMoney(float money) {
            if (viewHolder instanceof CashOutViewHolder) {
                ((CashOutViewHolder) viewHolder).setAmount(money);
            }
        }
    }

    private class InviteCodeViewHolder extends BaseBindingViewHolder<String, InviteCodeDialogBinding> {
        InviteCodeViewHolder(@NonNull InviteCodeDialogBinding binding) {
            super(binding);
            // Sets the camera distance used for any rotation the page transformer applies to this
            // page.
            itemView.setCameraDistance(18000.0F);
        }

        @Override
        public void setItem(String s) {
            super.setItem(s);

            binding.submitText.setOnClickListener(this::onSubmitClick);
            binding.closeButton.setOnClickListener(v -> {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_close");
                dismissAllowingStateLoss();
            });
        }

        /**
         * Stops early with a toast when offline or when the field is empty. Otherwise it locks the
         * form and sends the code under the key invite_code.
         */
        private void onSubmitClick(View v) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_submit");
            if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                return;
            }

            String inviteCode = binding.codeInput.getText().toString();
            if (TextUtils.isEmpty(inviteCode)) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_enter_code_empty_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("invite_code", inviteCode);

            // Puts the form into its loading state. onComplete undoes each of these steps, and the
            // normal background is restored here so a retry starts without the error look.
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.submitText.setEnabled(false);
            binding.codeInput.setEnabled(false);
            binding.submitText.setText(null);
            binding.errorText.setVisibility(View.GONE);
            binding.codeInput.setBackgroundResource(R.drawable.crazy_edit_bg);
            ServiceFactory.getServerService().postCashInvitee(params)
                    .map(responseBody -> {
                        // Runs on the IO thread. Only code 200 counts as success; any other code
                        // or a null body maps to false, which reaches onResult rather than
                        // onError.
                        if (responseBody != null && responseBody.getCode() == 200) {
                            cashAmount = responseBody.getMoney();
                            return true;
                        }
                        return false;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            onResult(aBoolean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_failed");
                            // Request failures land here directly, while failed codes arrive from
                            // onResult, which calls this with null. Nothing is changed in the view
                            // once the dialog is gone, although the failure event is still logged.
                            if (!isShowing()) return;
                            binding.codeInput.setText(null);
                            binding.errorText.setVisibility(View.VISIBLE);
                            binding.codeInput.setBackgroundResource(R.drawable.crazy_edit_error_bg);

                            ShakeHelper shakeHelper = new ShakeHelper(MoneyApplication.getAppContext());
                            shakeHelper.shake(binding.codeInput);
                            // Called by hand because Rx does not call onComplete after onError;
                            // this re-enables the form.
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            // On a successful reply Rx calls this right after onNext, so the form
                            // is unlocked while the coin animation is still playing.
                            if (!isShowing()) return;
                            binding.submitText.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.codeInput.setEnabled(true);
                            binding.loadingIndicator.hide();
                            binding.submitText.setText(R.string.lotto_pick_submit);
                        }

                        // The success animation and the error display only run while the dialog is
                        // showing. The coin credit and the success event are recorded in both
                        // cases.
                        public void onResult(Boolean success) {
                            boolean showing = isShowing();
                            if (success) {
                                if (showing) {
                                    showSuccessAnimation();
                                }
                                // Written even if the dialog has closed. For example, a current coin
                                // value of 12000 stores 17000.
                                AppPreferences.setCurrentCoinValue(AppPreferences.getCurrentCoinValue() + 5000);
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "invited_success");
                            } else {
                                if (showing) {
                                    onError(null);
                                }
                            }
                        }
                    });

        }

        /**
         * Marks the share code as used. It then scales the coin layout from 0 up to 1 and back to
         * 0 over 2000 ms, and moves to the cash-out page when that ends.
         */
        private void showSuccessAnimation() {
            UserStorage.setShareCodeSuccess(true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_success");
            binding.coinLayout.setVisibility(View.VISIBLE);

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1, 0);
            animator.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                binding.coinLayout.setScaleX(value);
                binding.coinLayout.setScaleY(value);
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // onAnimationEnd also fires after a cancel, so the page switch follows either
                    // way.
                    showOtherGift();
                }
            });
            animator.setDuration(2000);
            animator.start();
        }
    }

    private class CashOutViewHolder extends BaseBindingViewHolder<String, CrazyInviteSendCodeSuccessBinding> {
        CashOutViewHolder(CrazyInviteSendCodeSuccessBinding crazyInviteSendCodeSuccessBinding) {
            super(crazyInviteSendCodeSuccessBinding);
            itemView.setCameraDistance(18000.0F);
        }

        @Override
        public void setItem(String s) {
            super.setItem(s);

            // Both controls on the cash-out page just close the dialog.
            binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
            binding.tvSubmit.setOnClickListener(v -> dismissAllowingStateLoss());
        }

        public void setAmount(float amount) {
            // Fills the exchange_cash_start format with the amount; until this runs, the text
            // keeps its layout value.
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, amount));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_invite_dialog;
    }
}
