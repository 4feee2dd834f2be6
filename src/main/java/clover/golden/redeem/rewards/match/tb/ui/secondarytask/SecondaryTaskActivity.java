/*
 * Host screen for the secondary task: it puts a SecondaryTaskFragment into the content container
 * and logs a page-show event through StatisticalManager.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.binding.FrameBinding;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;

public class SecondaryTaskActivity extends BaseActivity<FrameBinding> {

    private SecondaryTaskFragment contentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.secondary_task_activity;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        // After the activity is recreated, the fragment may already be attached, so a new one is
        // loaded only when none is found; this avoids stacking two copies.
        contentFragment = findFragment(SecondaryTaskFragment.class);
        if (contentFragment == null) {
            contentFragment = new SecondaryTaskFragment();
            loadRootFragment(R.id.content, contentFragment);
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "1task_page_show");
    }

    @Override
    protected void initListeners() {

    }
}
