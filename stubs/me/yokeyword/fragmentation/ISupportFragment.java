// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation): a fragment whose
// visibility, back handling and transactions a SupportFragmentDelegate manages.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    /**
     * True when the fragment handled the back press itself.
     */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);
}
