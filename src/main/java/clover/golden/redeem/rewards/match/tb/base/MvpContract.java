/*
 * Pairs a view that supplies a Context through getContext2 with a presenter. The presenter is
 * attached to that view and an ActivityEvent lifecycle, then detached.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface MvpContract {
	interface ContextProvider {
		Context getContext2();
	}

	interface Presenter<V extends ContextProvider> {
		void detachView();
		void attachView(V view, LifecycleProvider<ActivityEvent> rxLifecycle);
	}
}
