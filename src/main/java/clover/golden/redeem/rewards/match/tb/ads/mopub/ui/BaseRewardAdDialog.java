/*
 * Builds a reward dialog by putting a subclass's layout inside a shared frame layout that plays a
 * ribbon animation. onCreateView inflates the frame, inflates getLayoutId() into the frame's
 * contentFrame, and stores that inner binding in the base class's binding field. The animation
 * starts once the views exist. Each dismissal preloads ads and posts an AdReloadEvent.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.ui;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.AdReloadEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.util.AdLogger;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.binding.AdCardBinding;
import clover.golden.redeem.rewards.match.tb.utils.SvgaLoader;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRewardAdDialog<T extends ViewDataBinding> extends BaseDialogFragment<T> {

    private AdCardBinding frameBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tap outside closes the dialog, which also leads to onDismiss below.
        getDialog().setCanceledOnTouchOutside(true);
        //去边框
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frameBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_reward_with_ad, container, false);

        // The frame is passed as parent but not attached, so the root gets layout params suited to
        // the frame. The next line attaches it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), frameBinding.contentFrame, false);

        frameBinding.contentFrame.addView(binding.getRoot());
        return frameBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAnimation();
    }

    /**
     * Runs on every dismissal, whether by an outside tap, back, or code, so the preload and the
     * event happen each time.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AdLogger.logInfo("RewardWithAdDialog onDismiss()");
        //关闭的时候，预加载广告
        AdManager.getInstance().preloadAds();
        // Lets the reward animation that follows the dialog end in an interstitial.
        EventBus.getDefault().post(new AdReloadEvent());
    }


    private void initAnimation() {
        // Plays the animation for one loop only.
        frameBinding.ivAnim.setLoops(1);
        SvgaLoader.loadSvgaFromAssets("img_popup_collect_pieces_coloured_ribbon.svga", frameBinding.ivAnim);
    }

}
