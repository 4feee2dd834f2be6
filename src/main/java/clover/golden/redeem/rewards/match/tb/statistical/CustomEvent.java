/*
 * Describes an event whose delivery is left to a callback: the manager passes each matching
 * backend to dispatch, which forwards it to Handler2. Equality and hashing use only the id.
 */
package clover.golden.redeem.rewards.match.tb.statistical;

import android.content.Context;
import android.os.Bundle;

public final class CustomEvent implements Cloneable {
    private static int counter = 0;
    private int id;
    private Handler2 callback;
    private int type;

    private CustomEvent() {
    }

    public int getType() {
        return this.type;
    }

    /**
     * Does nothing when no callback is set or the backend is null, so an event without a Handler2
     * sends nothing.
     */
    void dispatch(Context context, EventAble eventAble, Bundle bundle) {
        if (this.callback != null && eventAble != null) {
            this.callback.handle(context, this, eventAble, bundle);
        }

    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public boolean equals(Object object) {
        return object != null && object instanceof CustomEvent && this.isSameEvent((CustomEvent) object);
    }

    public boolean isSameEvent(CustomEvent customEvent) {
        return customEvent != null && customEvent.id == this.id;
    }

    public interface Handler2 {
        void handle(Context context, CustomEvent customEvent, EventAble eventAble, Bundle bundle);
    }
}
