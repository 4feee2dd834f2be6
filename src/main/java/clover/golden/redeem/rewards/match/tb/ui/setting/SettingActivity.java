/*
 * Settings screen that shows the app version, makes the toolbar back arrow close the screen, and
 * routes taps by view id. The privacy policy and terms open in web pages; feedback goes to the
 * feedback helper; the update row runs a manual update check; logout runs the logout sequence.
 * Logout clears the login through LoginManager2, then opens LoadingActivity and finishes this
 * screen.
 */
package clover.golden.redeem.rewards.match.tb.ui.setting;

import android.content.Context;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.common.config.UrlConfig;
import clover.golden.redeem.rewards.match.tb.base.common.helper.FeedbackHelper;
import clover.golden.redeem.rewards.match.tb.base.common.web.WebViewActivity;
import clover.golden.redeem.rewards.match.tb.binding.SettingsBinding;
import clover.golden.redeem.rewards.match.tb.ui.effect.TouchScales;
import clover.golden.redeem.rewards.match.tb.ui.login.provider.LoginManager2;
import clover.golden.redeem.rewards.match.tb.ui.main.LoadingActivity;
import clover.golden.redeem.rewards.match.tb.utils.AppUpdater;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class SettingActivity extends BaseActivity<SettingsBinding> implements View.OnClickListener {

    @Override
    protected void initViews() {
        initStatusBar();
        binding.versionText.setText(ResourceUtils.getFormattedString(R.string.exchange_version,
                new Object[]{"1.6"}));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Each listed row gets the touch scaling effect only; click handling itself happens in
        // onClick, which matches on view ids.
        TouchScales.applyTo(this, binding.privacyRow, binding.termsRow,
                binding.feedbackRow, binding.logoutRow, binding.updateLayout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_privacy_policy) {
            openPrivacyPolicy(v);
        } else if (v.getId() == R.id.tv_terms_of_service) {
            openTermsOfService(v);
        } else if (v.getId() == R.id.tv_feedback) {
            openFeedback(v);
        } else if (v.getId() == R.id.tv_logout) {
            logout(v);
        } else if (v.getId() == R.id.cl_update) {
            // Passing true makes AppUpdater show a toast when the app is already current or the
            // request fails, so a manual check gives visible feedback even when no dialog appears.
            AppUpdater.checkForUpdate(this, true);
        }
    }

    private void openTermsOfService(View clickView) {
        WebViewActivity.start((Context) this, UrlConfig.userAgreementUrl);
    }

    private void openPrivacyPolicy(View clickView) {
        WebViewActivity.start((Context) this, UrlConfig.privacyPolicyUrl);
    }

    private void openFeedback(View clickView) {
        FeedbackHelper.showFeedback(this);
    }

    private void logout(View clickView) {
        LoginManager2.getInstance().logout();
        // Finishing after starting LoadingActivity takes the settings screen off the back stack,
        // so the user cannot navigate back into it after logging out.
        LoadingActivity.start(this);
        finish();
    }

}
