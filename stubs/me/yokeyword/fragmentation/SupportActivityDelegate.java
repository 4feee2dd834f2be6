// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword.fragmentation): support-library
// fragment transactions for an ISupportActivity (a root fragment loaded into a container, a
// fragment put in place of the top one) and back handling: the active fragment may take the back
// press, else the activity's onBackPressedSupport pops the stack or finishes.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * True would consume the event; no transition animation ever blocks touches here.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onBackPressed() {
        ISupportFragment active = SupportHelper.getActiveFragment(getFragmentManager());
        // The active fragment, then each of its parents, may take the back press.
        Fragment fragment = (Fragment) active;
        while (fragment != null) {
            if (fragment instanceof ISupportFragment
                    && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
            fragment = fragment.getParentFragment();
        }
        support.onBackPressedSupport();
    }

    /**
     * With more than the root fragment on the back stack the top one is popped; otherwise the
     * activity finishes.
     */
    public void onBackPressedSupport() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(containerId, to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in the top fragment's container, in its place; with no fragment yet it
     * goes into the activity's content view.
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment top = (Fragment) SupportHelper.getTopFragment(getFragmentManager());
        int containerId = top != null ? top.getId() : android.R.id.content;
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(containerId, to, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
