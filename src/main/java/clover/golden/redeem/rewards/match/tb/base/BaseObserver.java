package clover.golden.redeem.rewards.match.tb.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Stores the handle given at subscription. onComplete and the error callback make the same guarded call,
 * which is skipped while the handle is null.
 */
public abstract class BaseObserver<T> implements Observer<T> {

	protected Disposable disposable;

	@Override
	public void onSubscribe(Disposable d) {
		disposable = d;
	}

	@Override
	public void onComplete() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	@Override
	public void onError(Throwable e) {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
}
