/*
 * Shows one switch that reflects and changes the stored ad-personalization flag read from
 * AppPreferences.isShowGdpr. Tapping the row or the switch flips it. Turning it on stores true and
 * passes ConsentStatus.PERSONALIZED straight on, while turning it off opens the consent form held
 * by ConsentManager instead of storing anything. When that form closes, its status writes the flag
 * and moves the switch back in line. initConsent must have run before the switch can be turned
 * off, because that path uses the consentForm field.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.binding.AnalysisSwitchBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class AnalysisAndAdvertisingActivity extends BaseActivity<AnalysisSwitchBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set only in initConsent and null until then.
     */
    private ConsentManager consentForm;

    @Override
    protected void initView() {
        setupToolbar(binding.toolbar);
        binding.scAnalysis.setOnCheckedChangeListener(this);
        initConsent();
        binding.flAnalysis.setOnClickListener(this::onClick);
    }

    @Override
    protected void loadData() {
        // setChecked fires onCheckedChanged only when the state actually changes: restoring true
        // onto an unchecked switch runs the personalized branch, which writes the same true back.
        binding.scAnalysis.setChecked(AppPreferences.isShowGdpr());
    }

    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Lets a tap anywhere on the fl_analysis row flip the switch; the flip goes through
     * setChecked, so onCheckedChanged does the real work.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.fl_analysis) {
            if (binding.scAnalysis.isChecked()) {
                binding.scAnalysis.setChecked(false);
            } else {
                binding.scAnalysis.setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.sc_analysis) {
            // Turning off stores nothing here; the flag only becomes false when the form closes
            // with NON_PERSONALIZED, so a form closed with any other status leaves the switch off
            // while the stored value stays true.
            if (isChecked) {
                // to personal
                AppPreferences.setShowGdpr(true);
                // No form is needed in this direction: the flag is stored at once and PERSONALIZED
                // is passed to the object that ConsentInformation.a returns.
                ConsentInformation.a(this).a(ConsentStatus.PERSONALIZED);
            } else {
                // to non-personalized
                consentForm.showConsentForm(this);
            }
        }
    }

    private void initConsent() {
        consentForm = new ConsentManager();
        // The status callback only logs, and it logs the status only when
        // ConsentManager.isConsentRequired reports true; nothing else acts on the result.
        consentForm.setConsentInfoUpdateListener(new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus consentStatus) {
                boolean isRequestLocationInEeaOrUnknown = ConsentManager.isConsentRequired(getApplicationContext());
                Logger2.logDebug(tag, "isRequestLocationInEeaOrUnknown===========" + isRequestLocationInEeaOrUnknown);
                // When isConsentRequired returns false, the callback returns before the status is
                // logged.
                if (!isRequestLocationInEeaOrUnknown) {
                    return;
                }
                Logger2.logDebug(tag, "onConsentInfoUpdated===========" + consentStatus);
                // User's consent status successfully updated.
            }

            @Override
            public void a(String errorDescription) {
                // User's consent status failed to update.
                Logger2.logDebug(tag, "onFailedToUpdateConsentInfo===========" + errorDescription);
            }
        });

        consentForm.setConsentFormListener(new ConsentFormListener() {
            @Override
            public void a() {
                Logger2.logDebug(tag, "onConsentFormLoaded===========");
                // The null check skips the call to b() when ConsentManager holds no form object
                // yet.
                if (consentForm.getConsentForm() != null)
                    consentForm.getConsentForm().b();
                // Consent form loaded successfully.
            }

            @Override
            public void b() {
                Logger2.logDebug(tag, "onConsentFormOpened===========");
                // Consent form was displayed.
            }

            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Logger2.logDebug(tag, "onConsentFormClosed===========" + consentStatus + userPrefersAdFree);
                // Maps the closing status onto the flag and switch: PERSONALIZED sets both true,
                // NON_PERSONALIZED sets both false, and any other status leaves both unchanged.
                // Setting the switch true re-enters onCheckedChanged, which stores true again.
                // Setting it false after the user already turned it off changes nothing, so no
                // second form opens.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    AppPreferences.setShowGdpr(true);
                    binding.scAnalysis.setChecked(true);
                }
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    AppPreferences.setShowGdpr(false);
                    binding.scAnalysis.setChecked(false);
                }
                // Consent form was closed.
            }

            @Override
            public void a(String errorDescription) {
                // Consent form error.
                Logger2.logDebug(tag, "onConsentFormError===========" + errorDescription);
            }
        });
        // Called last, once both listeners are attached.
        consentForm.requestConsentInfoUpdate(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_analysis;
    }

}
