/*
 * An RxFragment that implements the Fragmentation fragment interface by forwarding every callback
 * to one SupportFragmentDelegate. Creation, resume and visibility callbacks call super first and
 * then the delegate. Teardown in onDestroyView and onDestroy runs the delegate before super.
 * Interface-only methods go to the delegate alone.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseSupportFragment extends com.trello.rxlifecycle2.components.support.RxFragment implements ISupportFragment {
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

    protected FragmentActivity activity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        // Taken from the delegate after its onAttach has run, so it reflects what the delegate
        // recorded.
        this.activity = supportDelegate.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The delegate's animation replaces the framework default; super is not consulted.
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before super, while the view and fragment state still exist.
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEnterAnimationEnd(Bundle args) {
        supportDelegate.onEnterAnimationEnd(args);
    }

    @Override
    public void onLazyInitView(Bundle args) {
        supportDelegate.onLazyInitView(args);
    }

    /**
     * Pushes toFragment through the delegate's start.
     */
    public void startFragment(ISupportFragment toFragment) {
        supportDelegate.start(toFragment);
    }

    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The delegate's boolean is passed back unchanged to the caller.
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        supportDelegate.onFragmentResult(requestCode, resultCode, bundle);
    }

    @Override
    public void onNewBundle(Bundle newBundle) {
        supportDelegate.onNewBundle(newBundle);
    }
}
