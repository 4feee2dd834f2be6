// Stand-in for Fragmentation's ISupportActivity (me.yokeyword.fragmentation): an activity whose
// fragments a SupportActivityDelegate manages.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}
