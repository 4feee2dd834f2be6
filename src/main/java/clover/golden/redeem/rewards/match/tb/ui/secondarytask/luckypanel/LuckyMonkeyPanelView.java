/*
 * Lays out an eight-cell prize board and runs its spinning-highlight draw. A worker thread sleeps
 * for getInterruptTime(), then posts a UI-thread step that moves focus to the next cell in items
 * order. The sleep shrinks after the first lap; once setTargetIndex() is called it grows back to
 * 150 ms, and the draw stops when focus lands on the target cell. The expected order is a button
 * click, then the listener's onStart, then start(), then later setTargetIndex(); onFinish follows
 * 300 ms after the stop. A second thread toggles the background's selected state every 250 ms
 * while the view is attached.
 */
package clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.model.RewardItem;
import clover.golden.redeem.rewards.match.tb.utils.RewardUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyMonkeyPanelView extends FrameLayout {

    /**
     * Visiting order of the draw; currentIndex and targetIndex are indexes into this array, whose
     * order differs from the rewards order (see initViews).
     */
    private clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel.Focusable[] items;
    private View bgView;
    private ImageView actionButton;
    private View clickView;
    private GameListener gameListener;

    /**
     * Index into items of the focused cell; it wraps from 7 back to 0.
     */
    private int currentIndex = 0;
    /**
     * Incremented by getInterruptTime() on each tick; speeding up begins only once it reaches
     * items.length.
     */
    private int tickCount = 0;
    private int targetIndex = 0;
    private boolean blinking = false;
    private boolean running = false;
    private boolean slowingDown = false;
    /**
     * Sleep in milliseconds between steps, kept within 50 to 150.
     */
    private int interval = 150;

    // 4097: 金币, 4098: 现金
    public static List<RewardItem> rewards = new ArrayList<>();
    static {
        // Built once when the class loads, so the scaleByRate amounts are computed at that moment;
        // TaskView pays out by index into this list, so the order of entries matters.
        rewards.add(new RewardItem(4097, 200000));
        rewards.add(new RewardItem(4098, RewardUtils.scaleByRate(0.5f)));
        rewards.add(new RewardItem(4097, 1000000));
        rewards.add(new RewardItem(4098, RewardUtils.scaleByRate(1f)));
        rewards.add(new RewardItem(4098, RewardUtils.scaleByRate(0.1f)));
        rewards.add(new RewardItem(4098, RewardUtils.scaleByRate(0.2f)));
        rewards.add(new RewardItem(4097, 100000));
        rewards.add(new RewardItem(4097, 500000));
    }

    // 防止多次启动游戏
    private boolean started;

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.panel_layout, this);

        initViews();
    }

    public void setGameListener(GameListener listener) {
        gameListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach starts a new blink thread, and resetState() on detach ends it.
        startBlinking();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags lets both worker loops exit at their next check and lets a later
        // start() run again.
        resetState();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        bgView = findViewById(R.id.bg);
        PanelItemView topLeft = findViewById(R.id.item1);
        PanelItemView topCenter = findViewById(R.id.item2);
        PanelItemView topRight = findViewById(R.id.item3);
        PanelItemView right = findViewById(R.id.item4);
        PanelItemView bottomRight = findViewById(R.id.item6);
        PanelItemView bottomCenter = findViewById(R.id.item7);
        PanelItemView bottomLeft = findViewById(R.id.item8);
        PanelItemView left = findViewById(R.id.item9);
        actionButton = findViewById(R.id.btn_action);
        clickView = findViewById(R.id.click_view);

        // Cell i of the board is not rewards.get(i): for example, topLeft shows rewards.get(0) but
        // is items[1], so a reward index must be converted before it is passed to setTargetIndex.
        items = new clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel.Focusable[8];
        items[0] = right;
        items[1] = topLeft;
        items[2] = topCenter;
        items[3] = topRight;
        items[4] = bottomRight;
        items[5] = left;
        items[6] = bottomLeft;
        items[7] = bottomCenter;

        topLeft.setReward(rewards.get(0));
        topCenter.setReward(rewards.get(1));
        topRight.setReward(rewards.get(2));
        right.setReward(rewards.get(3));
        bottomRight.setReward(rewards.get(4));
        bottomCenter.setReward(rewards.get(5));
        bottomLeft.setReward(rewards.get(6));
        left.setReward(rewards.get(7));

        // The button only reports onStart; the spin begins when the listener calls start().
        actionButton.setOnClickListener(v -> {
            if (gameListener != null) gameListener.onStart();
        });
    }

    private void resetState() {
        blinking = false;
        running = false;
        slowingDown = false;
        started = false;
    }

    // 开启背景闪烁线程
    private void startBlinking() {
        blinking = true;

        final Thread bgThread = new Thread(() -> {
            while (blinking) {
                try {
                    // Toggles every 250 ms; an interrupt is printed and the loop continues.
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // View changes must happen on the UI thread, so the toggle is posted.
                post(() -> {
                    if (bgView != null) {
                        bgView.setSelected(!bgView.isSelected());
                    }
                });
            }
        });
        bgThread.start();
    }

    /**
     * Worked example from a fresh start: ticks 1 to 7 keep 150 ms because tickCount/8 is 0, tick 8
     * gives 140, and tick 17 reaches the 50 ms floor. After setTargetIndex, each tick adds 10, so
     * going from 50 back to 150 takes 10 ticks.
     */
    private long getInterruptTime() {
        tickCount++;

        if (slowingDown) {
            interval += 10;
            if (interval > 150) interval = 150;
        } else {
            if (tickCount/items.length > 0) interval -= 10;
            if (interval < 50) interval = 50;
        }

        return interval;
    }

    public void start() {
        // A second call while a draw is running is ignored.
        if (started) return;

        started = true;
        running = true;
        slowingDown = false;
        // Resetting interval makes every draw start at the slowest speed.
        interval = 150;

        final Thread runThread = new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                post(() -> {
                    // 当前的置为非 focus 状态
                    int preIndex = currentIndex++;
                    if (currentIndex >= items.length) currentIndex = 0;

                    items[preIndex].setFocus(false);
                    items[currentIndex].setFocus(true);

                    // 减速之后，最后在  targetIndex 这个位置决出奖励
                    if (slowingDown && interval == 150 && targetIndex == currentIndex) {
                        // Once interval is back at 150 it stays there, so the stop happens the
                        // next time focus reaches targetIndex, which can take up to one more lap.
                        // Clearing running makes the worker loop exit at its next check.
                        running = false;

                        if (gameListener != null) {
                            // onFinish runs 300 ms after the stop, while the target cell stays
                            // focused.
                            postDelayed(() -> {
                                gameListener.onFinish();
                            }, 300);

                            started = false;
                        }
                    }
                });
            }
        });

        runThread.start();
    }

    // 在适当的时机告诉抽奖线程 targetIndex ，抽奖线程便会进入减速状态，然后走到 targetIndex 之后，回调监听器
    public void setTargetIndex(int index) {
        // index must be 0 to 7 because it is compared with currentIndex; any other value never
        // matches, and the draw keeps spinning at 150 ms.
        targetIndex = index;
        slowingDown = true;
    }

    // 按钮不可用时，由遮罩视图接收点击
    public void setEnable(boolean enabled) {
        // Disabling shows clickView over the button, so taps reach onDisabledClick instead;
        // enabling hides it again and taps reach the button.
        actionButton.setEnabled(enabled);
        if (!enabled) {
            clickView.setVisibility(VISIBLE);
            clickView.setOnClickListener(v -> {
                if (gameListener != null) gameListener.onDisabledClick();
            });
        } else {
            clickView.setVisibility(GONE);
        }
    }
}
