/*
 * Draws three slot reels, each a ten-symbol strip, and spins them to stop on the digits of a game
 * code. startGame runs one ValueAnimator per reel; each animator moves that reel's fractional
 * entry in positions and invalidates the view. onDraw reads those positions to draw five stacked
 * symbols per reel, each reel in its own third of the width. runningReels counts the animators
 * still going, which isRunning exposes, and the listener is called when the last one ends.
 */
package clover.golden.redeem.rewards.match.tb.widget.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import clover.golden.redeem.rewards.match.tb.R;

/**
 * The slot machine's three reels. A game code's hundreds, tens and units digits are the stop
 * positions of reels 1, 2 and 3; the stopped symbols show in the middle row.
 */
public class TigerView extends View {
    /**
     * Index i of a row is the symbol shown for digit i on that reel, so the same digit shows
     * different symbols on different reels.
     */
    private static final int[][] REELS = {
            {R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_gold,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_seven, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_small_bell,
                    R.mipmap.img_slot_machine_garape, R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_watermelon,
                    R.mipmap.img_slot_machine_small_gold}
    };

    public interface OnGameEndListener {
        void onGameEnd();
    }

    /**
     * Loaded from REELS in the constructor and indexed as [reel][digit].
     */
    private final Drawable[][] symbols = new Drawable[3][10];
    /**
     * Each reel's position in symbols; the symbol at a whole position sits in the middle row.
     */
    private final float[] positions = new float[3];
    /**
     * Incremented before each animator starts and decremented when it ends. Reaching zero fires
     * onGameEnd.
     */
    private int runningReels;
    private OnGameEndListener listener;

    public TigerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int reel = 0; reel < 3; reel++) {
            for (int i = 0; i < 10; i++) {
                symbols[reel][i] = getResources().getDrawable(REELS[reel][i]);
            }
        }
    }

    public void setOnGameEndListener(OnGameEndListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return runningReels > 0;
    }

    /**
     * Spins every reel a few turns and stops them one after another on the code's digits, e.g.
     * 523 stops on positions 5, 2 and 3.
     */
    public void startGame(int code) {
        // Hundreds, tens and units digits. Only the last three digits count, e.g. 1523 gives the
        // same stops {5, 2, 3} as 523.
        final int[] stops = {code / 100 % 10, code / 10 % 10, code % 10};
        for (int i = 0; i < 3; i++) {
            final int reel = i;
            // The target is (3 + reel) full turns of 10 symbols plus the stop, e.g. reel 2
            // stopping on 3 goes to 53. The start is the current position, which is at most 9
            // after an earlier game, so each reel always moves forward at least 21.
            ValueAnimator animator = ValueAnimator.ofFloat(positions[reel], 10 * (3 + reel) + stops[reel]);
            // Reels take 2000, 2500 and 3000 ms, so they stop from left to right.
            animator.setDuration(2000 + 500L * reel);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(a -> {
                positions[reel] = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snapping back to the bare digit (53 becomes 3) keeps positions small for the
                    // next spin. onDraw shows the same symbol either way because it reads indexes
                    // modulo 10.
                    positions[reel] = stops[reel];
                    runningReels--;
                    if (runningReels == 0 && listener != null) {
                        listener.onGameEnd();
                    }
                }
            });
            runningReels++;
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division leaves any spare pixels of width, when the width is not a multiple of
        // 3, undrawn at the right edge.
        int reelWidth = getWidth() / 3;
        float rowHeight = getHeight() / 3f;
        for (int reel = 0; reel < 3; reel++) {
            canvas.save();
            canvas.clipRect(reel * reelWidth, 0, (reel + 1) * reelWidth, getHeight());
            // Splits the position into a whole index and a fraction, e.g. 23.4 gives first 23 and
            // offset 0.4.
            int first = (int) Math.floor(positions[reel]);
            float offset = positions[reel] - first;
            // Two symbols above and two below first cover the three visible rows while the strip
            // sits between whole positions.
            for (int k = -2; k <= 2; k++) {
                // The double modulo maps any index, including negatives from first - 2, onto 0..9,
                // e.g. -1 becomes 9.
                Drawable symbol = symbols[reel][((first + k) % 10 + 10) % 10];
                // Row 1 is the middle row. With offset 0, k = 0 fills it exactly. As the offset
                // grows toward 1, every symbol moves up by up to a row, e.g. offset 0.4 puts the
                // symbol at first at 0.6 row heights.
                int top = (int) (rowHeight * (1 + k - offset));
                symbol.setBounds(reel * reelWidth, top, (reel + 1) * reelWidth, (int) (top + rowHeight));
                symbol.draw(canvas);
            }
            canvas.restore();
        }
    }
}
