package clover.golden.redeem.rewards.match.tb.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Passes lifecycle callbacks to a SupportFragmentDelegate from the fragmentation library. Setup
 * calls reach it after super, and teardown calls before super.
 */
public class BaseSupportFragment extends com.trello.rxlifecycle2.components.support.RxFragment implements ISupportFragment {
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

    protected FragmentActivity activity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        // The delegate sees the activity only after super.onAttach. The activity field is taken
        // from the delegate, not from the argument.
        super.onAttach(activity);
        supportDelegate.a(activity);
        this.activity = supportDelegate.l();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.a(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.b();
    }

    @Override
    public void onDestroyView() {
        supportDelegate.c();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        supportDelegate.d();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The delegate gets the hint after super. In BaseFragment, this happens before its own
        // visibility handling.
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.b(isVisibleToUser);
    }

    @Override
    public void a(Bundle args) {
        supportDelegate.d(args);
    }

    @Override
    public void b(Bundle args) {
        supportDelegate.e(args);
    }

    public void startFragment(ISupportFragment toFragment) {
        supportDelegate.a(toFragment);
    }

    @Override
    public void n() {
        supportDelegate.e();
    }

    @Override
    public void o() {
        supportDelegate.f();
    }

    /**
     * Final, so subclasses cannot change this result.
     */
    @Override
    public final boolean p() {
        return supportDelegate.g();
    }

    /**
     * BaseFragment overrides this and never asks the delegate.
     */
    @Override
    public FragmentAnimator k() {
        return supportDelegate.h();
    }

    @Override
    public boolean q() {
        return supportDelegate.j();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle bundle) {
        supportDelegate.a(requestCode, resultCode, bundle);
    }

    @Override
    public void c(Bundle newBundle) {
        supportDelegate.f(newBundle);
    }
}
