package clover.golden.redeem.rewards.match.tb.base;

import clover.golden.redeem.rewards.match.tb.utils.Logger2;

/**
 * Error consumer that only logs the throwable and never rethrows it.
 */
public class ErrorConsumer implements b.a.d.d_2<Throwable>{
	@Override
	public void a(Throwable throwable) {
		Logger2.logError(throwable);
	}
}
