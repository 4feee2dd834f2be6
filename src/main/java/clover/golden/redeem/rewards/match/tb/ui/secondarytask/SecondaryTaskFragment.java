/*
 * Secondary task page that shows either a guide view or a task view, chosen from the stored
 * download state and re-checked on creation and on every resume. The first time the task view is
 * chosen it opens SecondaryTipsDialog once. On resume it can hand off to SecondaryTaskManager,
 * which may end by adding cash.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.GuideTaskBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.model.CommonStatus;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.SecondaryTipsDialog;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

public class SecondaryTaskFragment extends BaseFragment<GuideTaskBinding> {
    @Override
    protected void initView(View view) {
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
        // The flag is cleared before prompting, so a later resume does not repeat the prompt.
        if (binding.guideView.isToDownload()) {
            binding.guideView.setToDl(false);
            showDownloadPrompt();
        }
    }

    private void showDownloadPrompt() {
        SecondaryTaskManager.checkAndShowTips((AppCompatActivity) getActivity(), () -> {
            // Runs only when the RewardDialog shown by checkAndShowTips is dismissed; if any gate
            // in that method returns early, no cash is added.
            binding.taskView.addCash(RewardUtils.scaleByRate(1.0F), "secondary_download");
        });
    }

    private void refreshState() {
        CommonStatus commonStatus = AppPreferences.loadCommonStatus();
        int slaveDown = commonStatus.getSlaveDown();
        boolean appInstalled = DimenUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        // A stored slaveDown of 1 or the fixed package being installed switches the page to the
        // task view. The tips flag defaults to true, so the dialog appears on the first such
        // refresh and is then turned off.
        boolean isHide = slaveDown == 1 || appInstalled;
        binding.guideView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        binding.taskView.setVisibility(isHide ? View.VISIBLE : View.GONE);

        if (isHide && SecondaryTaskManager.isTipsShown()) {
            SecondaryTaskManager.setTipsShown(false);
            SecondaryTipsDialog.newInstance(getFragmentManager()).showDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_task_fragment;
    }
}
