/*
 * Runs a time-driven roller game on Choreographer frame callbacks and keeps a star score persisted
 * through LuckyGameStorage. Each frame derives everything from the elapsed time since start(): a
 * scroll position that spawns and drops Items, an offset that sweeps back and forth across the
 * columns, and a highlight level that fades in. pickPrize() spends one star and tests the current
 * offset against the Items near the centre line, then runs a short PhaseAnimator whose sub-phases
 * the renderer can read. pause() and resume() shift startTime so that elapsed time skips the
 * paused span, and listeners hear of score, frame and index changes.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.animation.LinearInterpolator;

import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LuckyRoller {
    private static final String TAG = "b";

    /**
     * Implemented by the Context passed to the constructor, which casts it to Host; when
     * isAttached() is false the frame loop stops reposting itself.
     */
    interface Host {
        boolean isAttached();
    }

    interface Listener {
        void onScoreChanged(int newScore);
        void onFrame();
        void onIndexChanged(int newIndex);
    }

    private final SharedPrefsHelper config;
    private Choreographer choreographer;
    private Host host;
    private float position;
    private float offset;
    private float highlight;
    private int score;
    /**
     * A value of -1 means running; any value of zero or more is the uptime at which the pause
     * began.
     */
    private long pausedAt = -1;
    private Listener listener;
    private Layout layout;
    private List<Item> items;
    private int selectedIndex = -1;

    private PhaseAnimator animator;

    /**
     * Choreographer.getInstance() needs a thread with a Looper, so this must be built on such a
     * thread, normally the UI thread.
     */
    LuckyRoller(Context application, SharedPrefsHelper config) {
        items = new ArrayList<>();
        this.layout = new Layout();
        this.host = (Host)application;
        this.config = config;
        choreographer = Choreographer.getInstance();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    int getScore() {
        return score;
    }

    /**
     * Stops the frame loop but does not restart it, so start() must follow. The score is 3 before
     * LuckyGameStorage has been initialised and the stored count afterwards.
     */
    public void reset() {
        position = 0;
        offset = 0;
        choreographer.removeFrameCallback(frameCallback);

        if (!LuckyGameStorage.hasInit()) {
            score = 3;
        }else {
            score = LuckyGameStorage.getLuckyCount();
        }

        if (listener != null) {
            listener.onScoreChanged(score);
        }
    }

    private long startTime;
    public void start() {
        startTime = SystemClock.uptimeMillis();
        choreographer.postFrameCallback(frameCallback);
    }

    //暂停和恢复
    void pause(boolean checkControls) {
        // A second pause does not move pausedAt, so the paused span is measured from the first
        // call. Without checkControls the loop keeps drawing, frozen at pausedAt.
        if (!isPaused()) {
            pausedAt = SystemClock.uptimeMillis();
        }

        if (checkControls) {
            choreographer.removeFrameCallback(frameCallback);
        }
    }

    //恢复游戏
    void resume() {
        if (!isPaused()) return;

        // Shifting startTime by the paused span keeps dt continuous. For example, start at 1000,
        // pause at 3000 and resume at 5000 gives startTime 3000, so dt at 5000 is again 2000.
        startTime += (SystemClock.uptimeMillis() - pausedAt);
        pausedAt = -1;

        // Removing the callback before posting keeps the loop from running twice per frame if it
        // was never removed during the pause.
        choreographer.removeFrameCallback(frameCallback);
        choreographer.postFrameCallback(frameCallback);
    }

    private boolean isPaused() {
        return pausedAt >= 0;
    }

    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!host.isAttached()) return;

            // Frame time is converted from nanoseconds to milliseconds so it can be compared with
            // startTime from uptimeMillis. While paused the frame is frozen at pausedAt.
            long now = isPaused() ? pausedAt : frameTimeNanos / 1000000;
            long dt = now - startTime;
            position = layout.getSpeed() * dt / 1000f;
            updateItems();

            // Sweeps the columns as a ping-pong. With 4 columns, maxOffset is 3, and twoTimes 4.5
            // gives value 1.5, so phase is 1 with a fraction of 0.5. Smoothstep of 0.5 is 0.5, and
            // an odd phase runs backwards, giving an offset of 1.5.
            float twoTimes = layout.getCycleRate() * dt / 1000f;
            float maxOffset = layout.getColumnCount() - 1;
            float value = twoTimes / maxOffset;
            int phase = (int)value;
            value = interpolator.getInterpolation(value - phase);
            if (phase % 2 == 0) {
                offset = value * maxOffset;
            } else {
                offset = (1f - value) * maxOffset;
            }

            // Highlight stays 0 for the first 500 ms and then ramps linearly to 1 by 1300 ms; for
            // example, a dt of 900 gives 0.5.
            if (dt < 500) {
                highlight = 0f;
            } else {
                highlight = Math.min(1f, (dt - 500) / 800f);
            }

            if (listener != null) {
                listener.onFrame();
            }

            // Reposting each frame keeps the loop alive until the host detaches or the callback is
            // removed.
            choreographer.postFrameCallback(this);
        }
    };

    //平滑插值
    private TimeInterpolator interpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // Smoothstep 3x² − 2x³ maps 0 to 0 and 1 to 1 with zero slope at both ends, so the
            // sweep slows at each edge.
            return input * input * (3f - 2f * input);
        }
    };

    /**
     * 中奖
     */
    Item pickPrize() {

        //先扣除1颗星星
        decrementScore();

        // An Item is a hit only if it lies within half a line height of the centre line, its
        // column is within half a slot height of offset, and it is not in state 2. The first such
        // Item in list order wins.
        for (Item item : items) {
            //条件1. 测试指示器是否处在扇出槽上
            if ((item.line < layout.getCenterLine() - layout.getLineHeight() * 0.5f) ||
                    (item.line > layout.getCenterLine() + layout.getLineHeight() * 0.5f)) {
                continue;
            }

            //条件2. 测试条柱是否处在指示器区域中
            if ((offset < item.column - layout.getSlotHeight() * 0.5f) ||
                    (offset > item.column + layout.getSlotHeight() * 0.5f)) {
                continue;
            }

            //条件3. 测试是否已拾取该条柱
            if (item.isInState(2)) {
                continue;
            }

            //设置条柱属性，色块显示
            item.setFlag(1, true);

            // A hit plays the 800 ms animation and a miss plays the 400 ms one; the star was
            // already spent either way.
            startAnimation(800);
            return item;
        }

        startAnimation(400);
        return null;
    }

    private void startAnimation(long duration) {
        animator = new PhaseAnimator(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets getAnimator() return null once the animation has
                // finished.
                animator = null;
            }
        });
        animator.start();
    }

    /**
     * The extended ValueAnimator itself is never started; start and addListener go to the inner
     * 0-to-1 linear animator, and the getters read that inner animator's value.
     */
    public static class PhaseAnimator extends ValueAnimator {
        private ValueAnimator animator;

        PhaseAnimator(long duration) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
        }

        public void addListener(AnimatorListener listener) {
            animator.addListener(listener);
        }

        public void start() {
            animator.start();
        }

        /**
         * The bits overlap. A value of 0.15 sets bits 1 and 2, giving 3, while 0.5 sets only bit
         * 4.
         */
        public int getPhaseFlags() {
            float value = (float)animator.getAnimatedValue();
            int result = 0;
            if (value < 0.23f)          result |= 1;
            if (value >= 0.1f && value < 0.33f) result |= 2;
            if (value >= 0.33f)         result |= 4;
            return result;
        }

        /**
         * Phase 1 maps [0, 0.23] to [0, 1], and the result is clamped to that range.
         */
        public float getPhase1() {
            float value = (float)animator.getAnimatedValue();
            value = value / 0.23f;
            return Math.max(0f, Math.min(value, 1f));
        }

        /**
         * Phase 2 maps [0.1, 0.33] to [0, 1]; for example, a value of 0.2 gives about 0.43.
         */
        public float getPhase2() {
            float value = (float)animator.getAnimatedValue();
            value = (value - 0.100f) / 0.23000002f;
            return Math.max(0f, Math.min(value, 1f));
        }

        public float getPhase3() {
            float value = (float)animator.getAnimatedValue();
            // Phase 3 maps [0.33, 1] to [0, 1]; for example, a value of 0.5 gives about 0.25.
            value = (value - 0.330f) / 0.66999996f;
            return Math.max(0f, Math.min(value, 1f));
        }

        public float getBlink() {
            float value = (float)animator.getAnimatedValue();
            // Three off windows, each 0.1 wide, produce a triple blink.
            if ((value >= 0.2f && value < 0.3f) ||
                    (value >= 0.4f && value < 0.5f) ||
                    (value >= 0.6f && value < 0.7f)) return 0f;
            return 1f;
        }
    }

    public Layout getLayout() {
        return layout;
    }

    public List<Item> getItems() {
        return items;
    }

    public float getOffset() {
        return offset;
    }

    public float getHighlight() {
        return highlight;
    }
    public PhaseAnimator getAnimator() {
        return animator;
    }

    //减少星星数
    void decrementScore() {
        // The score floors at 0 but is always written back. At score 0, listeners are not told
        // because the value did not change.
        int lastScore = score;
        score--;
        if (score < 0) {
            score = 0;
        }

        LuckyGameStorage.setLuckyCount(score);

        if (listener != null && score != lastScore) {
            listener.onScoreChanged(score);
        }
    }

    void addScore(int increment) {
        // Unlike decrementScore, this neither clamps the score nor skips notifying when it is
        // unchanged.
        score += increment;
        LuckyGameStorage.setLuckyCount(score);

        if (listener != null) {
            listener.onScoreChanged(score);
        }
    }

    void notifyScore() {
        if (listener != null) {
            listener.onScoreChanged(score);
        }
    }


    //更新条柱
    private void updateItems() {

        // The last Item is taken as the highest index spawned; the removal loop below also relies
        // on the list being in ascending index order.
        int lastIndex;
        if (!items.isEmpty()) {
            //获取最后一个条柱
            lastIndex = items.get(items.size() - 1).index;
        } else {
            lastIndex = -1;
        }

        int maxIndex = (int)position;
        // Spawns every index up to floor(position). For example, a last index of 5 and a position
        // of 7.3 spawn 6 and 7.
        while (++lastIndex <= maxIndex) {
            Item.spawn(layout, lastIndex, items);
        }

        //计算可见数
        int visibleCount = layout.getLineCount();
        List<Item> removed = new ArrayList<>();
        for (Item item : items) {
            // Drops Items scrolled more than lineCount + 1 past the position. With a position of
            // 20.5 and 5 lines, indices up to 14 go, and the scan stops at the first Item that is
            // kept.
            if (item.index < position - visibleCount - 1) {
                removed.add(item);
            } else {
                break;
            }
        }

        if (!removed.isEmpty()) {
            items.removeAll(removed);
        }

        for (Item item : items) {
            // The newest Item has a line in [0, 1), and line grows by one for each unit of
            // position scrolled since it spawned.
            item.line = (position - item.index);
        }
    }

    public void setSelectedIndex(int index) {
        // Listeners are told only when the index actually changes.
        if (selectedIndex != index) {
            selectedIndex = index;

            if (listener != null) {
                listener.onIndexChanged(selectedIndex);
            }
        }
    }
}
