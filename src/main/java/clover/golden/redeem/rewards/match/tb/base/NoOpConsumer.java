package clover.golden.redeem.rewards.match.tb.base;

/**
 * Consumer that ignores every item it gets, null included.
 */
public class NoOpConsumer<T> implements b.a.d.d_2<T> {

    @Override
    public void a(T t) {
    }
}
