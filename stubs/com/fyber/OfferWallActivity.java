// Plain stand-in for the Fyber offer wall screen: no offer service can be reached here, so it
// closes at once with no offer taken.
package com.fyber;

import android.app.Activity;
import android.os.Bundle;

public class OfferWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
