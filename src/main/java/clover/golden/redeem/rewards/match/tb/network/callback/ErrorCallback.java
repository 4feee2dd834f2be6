package clover.golden.redeem.rewards.match.tb.network.callback;

import clover.golden.redeem.rewards.match.tb.base.BaseObserver;

public abstract class ErrorCallback<T> extends BaseObserver<T> {
    @Override
    public void onError(Throwable e) {
        // onFailed runs before the parent's error handling, so it fires even if that throws.
        onFailed();

        super.onError(e);
    }

    public abstract void onFailed();

    /**
     * Callers take the reply either here or by overriding onNext.
     */
    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }
}
