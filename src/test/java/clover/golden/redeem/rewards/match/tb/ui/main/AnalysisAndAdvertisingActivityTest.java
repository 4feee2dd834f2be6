/*
 * Flips the analysis switch on the GDPR screen twice and reads the consent status back from the
 * consent library after each flip. The first flip sets the show-GDPR preference and gives a
 * personalised status. The second flip clears both the switch and the preference and gives a
 * non-personalised status.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import clover.golden.redeem.rewards.match.tb.LocalServerTestBase;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GDPR switch screen. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisAndAdvertisingActivityTest extends LocalServerTestBase {
    /**
     * Written by the listener in consent and read once the looper has run, so it carries the
     * status across the callback.
     */
    private ConsentStatus consent;

    /**
     * Asks the consent library for an update and returns the status that its success callback
     * stored. If only the error callback fires, the field keeps the value from any earlier call.
     */
    private ConsentStatus consent(AnalysisAndAdvertisingActivity activity) {
        ConsentInformation.a(activity).a(new String[]{""}, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus status) {
                consent = status;
            }

            @Override
            public void a(String error) {
            }
        });
        // Running the main looper delivers the listener callbacks before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        return consent;
    }

    @Test
    public void switchTurnsConsentPersonalisedAndTheConsentFormTurnsItBack() {
        AnalysisAndAdvertisingActivity activity = Robolectric.buildActivity(AnalysisAndAdvertisingActivity.class).setup().get();
        SwitchCompat analysis = activity.findViewById(R.id.sc_analysis);
        analysis.performClick();
        assertTrue(AppPreferences.isShowGdpr());
        assertEquals(ConsentStatus.PERSONALIZED, consent(activity));

        // The idle below lets the work posted by the second click finish before the switch and the
        // preference are checked.
        analysis.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(analysis.isChecked());
        assertFalse(AppPreferences.isShowGdpr());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent(activity));
    }
}
