/*
 * Runs a callback once after a delay in milliseconds by emitting a single item through an RxJava
 * Flowable. The execute methods deliver it on the io scheduler and drop the subscription, so they
 * cannot be cancelled. The schedule methods deliver it on the Android main thread and return the
 * Disposable for cancelling. Even a zero delay passes through the schedulers, so the callback
 * never runs inline in the caller.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.base.ErrorConsumer;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;

import java.util.concurrent.TimeUnit;

public class DelayUtils {
    public static void executeDelayed(NoOpConsumer<String> onNext, ErrorConsumer onError, long delayTime) {
        io.reactivex.Flowable.just("")
                // 延迟一定的时间
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(onNext, onError);
    }

    public static void executeNow(NoOpConsumer<String> onNext) {
        executeDelayed(onNext, new ErrorConsumer(), 0);
    }

    public static io.reactivex.disposables.Disposable scheduleDelayed(NoOpConsumer<String> onNext, ErrorConsumer onError,  long delayTime) {
        return io.reactivex.Flowable.just("")
                // 延迟一定的时间
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    public static io.reactivex.disposables.Disposable scheduleNow(NoOpConsumer<String> onNext) {
        return scheduleDelayed(onNext, new ErrorConsumer(), 0);
    }

    public static io.reactivex.disposables.Disposable scheduleAfter(NoOpConsumer<String> onNext, long delayTime) {
        return scheduleDelayed(onNext, new ErrorConsumer(), delayTime);
    }
}
