package clover.golden.redeem.rewards.match.tb.base;

import b.a.b.b_2;
import b.a.i_2;

/**
 * Stores the handle given at subscription. L_ and the error callback make the same guarded call,
 * which is skipped while the handle is null.
 */
public abstract class BaseObserver<T> implements i_2<T> {

	protected b_2 disposable;

	@Override
	public void a(b_2 d) {
		disposable = d;
	}

	@Override
	public void L_() {
		if (disposable != null && !disposable.N_()) {
			disposable.a();
		}
	}

	@Override
	public void a(Throwable e) {
		if (disposable != null && !disposable.N_()) {
			disposable.a();
		}
	}
}
