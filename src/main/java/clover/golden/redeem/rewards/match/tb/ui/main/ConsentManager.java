/*
 * Wraps the Google consent SDK for the main screen. Callers first register an info-update listener
 * and a form listener. requestConsentInfoUpdate and showConsentForm then hand those listeners to
 * the SDK at call time. isConsentRequired returns a flag from the SDK's consent information.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.content.Context;

import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {

    private static final String TAG = "clover.golden.redeem.rewards.match.tb.ui.main.af";

    private ConsentInfoUpdateListener consentInfoUpdateListener;
    private ConsentFormListener consentFormListener;
    private ConsentForm consentForm;

    /**
     * Must be set before requestConsentInfoUpdate; otherwise the current value, possibly null, is
     * what reaches the SDK.
     */
    public void setConsentInfoUpdateListener(ConsentInfoUpdateListener consentInfoUpdateListener) {
        this.consentInfoUpdateListener = consentInfoUpdateListener;
    }

    public void setConsentFormListener(ConsentFormListener consentFormListener) {
        this.consentFormListener = consentFormListener;
    }
    /**
     * Returns null until showConsentForm has built a form.
     */
    public ConsentForm getConsentForm() {
        return consentForm;
    }
    public void requestConsentInfoUpdate(Context context) {
        ConsentInformation.a(context).a(new String[]{""}, consentInfoUpdateListener);
    }

    public void showConsentForm(Context activity) {
        //终端用户协议
        URL url = null;
        try {
            // A malformed agreement address is only printed, so url stays null when handed to the
            // builder.
            url = new URL(UrlConfig.userAgreementUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The built form is kept in the field so getConsentForm can return it after it is shown.
        consentForm = new ConsentForm.Builder(activity, url)
                .a(consentFormListener)
                .a()
                .b()
                .c();
        consentForm.a();
    }
    public static boolean isConsentRequired(Context activity) {
        return ConsentInformation.a(activity).e();
    }
}
