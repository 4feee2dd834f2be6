package clover.golden.redeem.rewards.match.tb.utils;

import clover.golden.redeem.rewards.match.tb.base.ErrorConsumer;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;

import java.util.concurrent.TimeUnit;

public class DelayUtils {
    public static void executeDelayed(NoOpConsumer<String> onNext, ErrorConsumer onError, long delayTime) {
        b.a.c_2.b("")
                // 延迟一定的时间
                .a(delayTime, TimeUnit.MILLISECONDS)
                .a(b.a.i.a_2.b())
                .a(onNext, onError);
    }

    public static void executeNow(NoOpConsumer<String> onNext) {
        executeDelayed(onNext, new ErrorConsumer(), 0);
    }

    public static b.a.b.b_2 scheduleDelayed(NoOpConsumer<String> onNext, ErrorConsumer onError,  long delayTime) {
        return b.a.c_2.b("")
                // 延迟一定的时间
                .a(delayTime, TimeUnit.MILLISECONDS)
                .a(b.a.a.b.a_2.a())
                .a(onNext, onError);
    }

    public static b.a.b.b_2 scheduleNow(NoOpConsumer<String> onNext) {
        return scheduleDelayed(onNext, new ErrorConsumer(), 0);
    }

    public static b.a.b.b_2 scheduleAfter(NoOpConsumer<String> onNext, long delayTime) {
        return scheduleDelayed(onNext, new ErrorConsumer(), delayTime);
    }
}
