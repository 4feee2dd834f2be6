package clover.golden.redeem.rewards.match.tb.utils;

public class DisposableUtils {
    public static void disposeQuietly(b.a.b.b_2 disposable) {
        if (disposable != null && !disposable.N_()) {
            disposable.a();
        }
    }
}
