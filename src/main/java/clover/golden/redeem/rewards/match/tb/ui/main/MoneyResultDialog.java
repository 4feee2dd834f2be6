/*
 * Shows a full-screen dialog with a money amount, and lets the user collect it through a rewarded
 * ad when one can be shown. Two flags drive the flow. While the reward is collectable but not yet
 * collected, the close button and the back key fade the coin to gray and dismiss one second later.
 * Otherwise they dismiss at once. A completed ad marks the reward collected and dismisses after
 * half a second. An ad that cannot be shown turns the action into a plain OK button. Every
 * dismissal posts a DollarEvent while notifyOnDismiss is true.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.event.DollarEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.binding.RewardDialogBinding3;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;
import io.reactivex.disposables.Disposable;

public class MoneyResultDialog extends BaseRewardAdDialog<RewardDialogBinding3> implements View.OnClickListener {

	/**
	 * Amount shown in coinText through MoneyFormatter.
	 */
	private float amount;
	/**
	 * Prefix for the statistics event name; for example "home" sends "home_result_dollar_show".
	 */
	private String eventSource;
	private boolean notifyOnDismiss = true;
	private String tipText;
	/**
	 * True once the reward needs no more action: no ad was offered, the ad completed, or no ad
	 * could be shown.
	 */
	private boolean collected;
	/**
	 * Set only when a rewarded ad is offered; together with !collected it selects the animated
	 * close path.
	 */
	private boolean collectable;
	/**
	 * Pending one-second dismiss timer, kept so onDetach can dispose it.
	 */
	private Disposable timerDisposable;

	/**
	 * Call this before the dialog is shown, because onViewCreated reads amount and eventSource.
	 */
	public static MoneyResultDialog newInstance(FragmentManager fm, float coins, String eventSource) {
		MoneyResultDialog dialog = new MoneyResultDialog();
		dialog.setFragmentManager(fm);
		dialog.setAmount(coins);
		dialog.setEventSource(eventSource);
		return dialog;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setEventSource(String eventSource) {
		this.eventSource = eventSource;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.coinText.setText(MoneyFormatter.formatPrice(amount));
		StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventSource + "_result_dollar_show");
		binding.closeButton.setOnClickListener(view1 -> {
			if (collectable && !collected) {
				playDismissAnimation();
			} else {
				dismiss();
			}
		});
		// With no ad to offer, collected is set to true and collectable stays false, so close and
		// back dismiss immediately.
		if (RewardUtils.canShowRewardAd()) {
			binding.okButton.setText(R.string.dialog_money_collect);
			binding.okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
			binding.actionLayout.setOnClickListener(this::showRewardAd);
			collected = false;
			collectable = true;
		} else {
			binding.actionLayout.setOnClickListener(v -> dismissAllowingStateLoss());
			collected = true;
		}

		if (!TextUtils.isEmpty(tipText)) {
			binding.rewardDescText.setText(tipText);
			binding.rewardDescText.setVisibility(View.VISIBLE);
		}
		// Only ACTION_UP of back is intercepted. Returning true consumes it so the dialog's
		// default back handling does not run before the animation. Returning false leaves that
		// default handling in place.
		getDialog().setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				if (collectable && !collected) {
					playDismissAnimation();
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		});
	}

	/**
	 * Fades the coin image out while the gray coin fades in. Dismissal is scheduled one second
	 * after the coin fade ends, not when it starts.
	 */
	private void playDismissAnimation() {
		binding.coinImage.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				timerDisposable = DelayUtils.scheduleAfter(new NoOpConsumer<String>() {
					@Override
					public void accept(String stringText) {
						super.accept(stringText);
						dismissAllowingStateLoss();
					}
				}, 1000L);
			}
		}).start();
		binding.grayCoinImage.animate().alpha(1f).start();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (notifyOnDismiss) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new DollarEvent());
		}
	}

	/**
	 * Stretches the window to MATCH_PARENT in both directions with no decor padding. A
	 * ColorDrawable with no color gives a transparent background.
	 */
	@Override
	public void adjustDialog(Dialog dialog) {
		if (dialog != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			Window window = getDialog().getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			adjustWindow(window);
			window.setAttributes(lp);
			window.setBackgroundDrawable(new ColorDrawable());
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_only_money_result_dialog;
	}

	/**
	 * Becomes the action listener once no ad could be shown (see onAdUnavailable), so OK simply
	 * closes the dialog.
	 */
	@Override
	public void onClick(View view) {
		dismissAllowingStateLoss();
	}

	/**
	 * A null context means the dialog is no longer attached, so it only dismisses.
	 */
	private void showRewardAd(View view) {
		if (getContext() == null) {
			dismiss();
			return;
		}
		// A visible loading indicator means a request is already running, so repeated taps do
		// nothing.
		if (binding.loadingIndicator.getVisibility() == View.VISIBLE) {
			return;
		}
		binding.okButton.setVisibility(View.INVISIBLE);
		binding.loadingIndicator.show();
		binding.loadingIndicator.setVisibility(View.VISIBLE);
		binding.actionLayout.setEnabled(false);
		AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdStarted() {
			}

			@Override
			public void onAdCompleted() {
				finishAfterDelay();
			}

			// Replaces the collect offer with an OK button and marks the reward collected, so
			// close and back now dismiss directly.
			private void onAdUnavailable() {
				binding.actionLayout.setEnabled(true);
				binding.loadingIndicator.setVisibility(View.GONE);
				binding.loadingIndicator.hide();
				binding.okButton.setVisibility(View.VISIBLE);
				binding.okButton.setText(R.string.common_ok);
				binding.okButton.setCompoundDrawables(null, null, null, null);
				collected = true;
				binding.actionLayout.setOnClickListener(MoneyResultDialog.this);
			}

			@Override
			public void onAdClicked() {
				// A click only restores the button; the offer stays open and collected is
				// unchanged.
				binding.actionLayout.setEnabled(true);
				binding.loadingIndicator.setVisibility(View.GONE);
				binding.loadingIndicator.hide();
				binding.okButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdShowResult(boolean isShowing) {
				if (!isShowing) {
					onAdUnavailable();
				}
			}

			// Restores the button without changing collected, so an ad closed before completion
			// leaves the collect offer active.
			@Override
			public void onAdClosed() {
				binding.actionLayout.setEnabled(true);
				binding.loadingIndicator.setVisibility(View.GONE);
				binding.loadingIndicator.hide();
				binding.okButton.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The dismissal is posted on okButton's message queue 500 ms later, which lets the OK text
	 * show briefly; any exception from the dismissal is ignored.
	 */
	private void finishAfterDelay() {
		collected = true;
		binding.okButton.setText(R.string.common_ok);
		binding.okButton.setCompoundDrawables(null, null, null, null);
		binding.okButton.postDelayed(() -> {
			try {
				dismissAllowingStateLoss();
			} catch (Exception e) {
			}
		}, 500L);
	}

	/**
	 * Returns the collected flag.
	 */
	public boolean initAnimation() {
		return collected;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// timerDisposable is set only after the fade in playDismissAnimation ends; disposing it
		// keeps the delayed dismiss from running after detach.
		DisposableUtils.disposeQuietly(timerDisposable);
	}
}
