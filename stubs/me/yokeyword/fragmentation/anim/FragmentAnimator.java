// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim): the four
// animation resources of a fragment's enter, exit, pop-enter and pop-exit. The stand-in
// transactions play no animations, so it only holds them.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {

    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
