/*
 * Disposes an RxJava subscription, doing nothing when it is null or already disposed.
 */
package clover.golden.redeem.rewards.match.tb.utils;

public class DisposableUtils {
    public static void disposeQuietly(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
