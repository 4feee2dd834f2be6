// Plain stand-in for the Fyber SDK offer-wall request callback (obfuscated name kept, as the
// callers use it): a(Intent) gives the offer-wall intent, a(f) an error.
package com.fyber.g;

import android.content.Intent;

public interface e_2 {
    void a(Intent intent);

    void a(f error);
}
