/*
 * Holds the attached view and lifecycle for subclasses. After detachView the view is null, so
 * getContext returns null while the lifecycle reference stays set.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class BasePresenter<V extends MvpContract.ContextProvider> implements MvpContract.Presenter<V> {
	protected V view;
	private LifecycleProvider<ActivityEvent> rxLifecycle;

	@Override
	public void attachView(V view, LifecycleProvider<ActivityEvent> rxLifecycle) {
		this.view = view;
		this.rxLifecycle = rxLifecycle;
	}

	@Override
	public void detachView() {
		view = null;
	}

	public Context getContext() {
		if (view != null) {
			return view.getContext2();
		}
		return null;
	}

	protected LifecycleProvider<ActivityEvent> getLifecycle() {
		return rxLifecycle;
	}
}
