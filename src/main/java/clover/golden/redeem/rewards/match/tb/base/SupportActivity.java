package clover.golden.redeem.rewards.match.tb.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Hands lifecycle, touch and back handling to a SupportActivityDelegate from the fragmentation
 * library.
 */
public class SupportActivity extends RxAppCompatActivity implements ISupportActivity {
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);


    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.a(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.b(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        supportDelegate.g();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate returns true, the event is consumed and never reaches normal dispatch.
        return supportDelegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        supportDelegate.e();
    }

    @Override
    public void g() {
        supportDelegate.f();
    }

    @Override
    public FragmentAnimator h() {
        return supportDelegate.b();
    }

    @Override
    public FragmentAnimator i() {
        return supportDelegate.c();
    }

    public void enqueueAction(Runnable runnable) {
        supportDelegate.a(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        supportDelegate.a(containerId, toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        supportDelegate.a(toFragment, addToBackStack);
    }


    /**
     * Both lookups search only the support fragment manager, not fragments added through the
     * framework manager.
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.a(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.a(getSupportFragmentManager(), fragmentClass);
    }
}
