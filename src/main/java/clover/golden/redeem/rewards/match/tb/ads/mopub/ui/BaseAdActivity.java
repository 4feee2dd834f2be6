/*
 * Forwards every lifecycle callback of the activity to the MoPub SDK, after the super call, but
 * only while MopubSdk reports the SDK as initialized.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ui;

import android.os.Bundle;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;
import clover.golden.redeem.rewards.match.tb.base.SupportActivity;

import com.mopub.common.MoPub;

/**
 * The check runs in each callback. If the SDK finishes starting while the activity is open, MoPub
 * gets only the later callbacks, for example onResume without onCreate.
 */
public class BaseAdActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onCreate(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MopubSdk.isSdkInitialized()) {
            MoPub.onDestroy(this);
        }
    }
}
