// Plain stand-in for a Play services task (obfuscated member names kept, as the callers use them):
// the stand-ins make it already completed with a result or an error; each completion listener is
// called on the main looper. b() is whether it succeeded, a(type) its result or its error of that type.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public boolean b() {
        return error == null;
    }

    public <X extends Throwable> T a(Class<X> errorType) throws X {
        if (error == null) return result;
        if (errorType.isInstance(error)) throw errorType.cast(error);
        throw new IllegalStateException(error);
    }
}
