/*
 * An RxJava error consumer that hands every throwable to Logger2.logError and does not rethrow it.
 */
package clover.golden.redeem.rewards.match.tb.base;

import clover.golden.redeem.rewards.match.tb.utils.Logger2;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable>{
	@Override
	public void accept(Throwable throwable) {
		Logger2.logError(throwable);
	}
}
