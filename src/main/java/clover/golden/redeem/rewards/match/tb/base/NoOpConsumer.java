/*
 * An RxJava consumer that ignores every value it receives.
 */
package clover.golden.redeem.rewards.match.tb.base;

public class NoOpConsumer<T> implements io.reactivex.functions.Consumer<T> {

    @Override
    public void accept(T t) {
    }
}
