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
}
