package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

/**
 * The claw board's geometry, in rows and columns: items ride down the belt one row apart, the
 * catch zone is lineHeight rows around centerLine, and the arm sways across the columns.
 */
public class Layout {
    private static final int COLUMN_COUNT = 3;
    private static final int LINE_COUNT = 5;
    private static final float CENTER_LINE = 3f;
    private static final float LINE_HEIGHT = 1f;
    private static final float SLOT_HEIGHT = 0.6f;
    private static final float SPEED = 1f;
    private static final float CYCLE_RATE = 1.5f;

    /**
     * Belt speed in rows per second.
     */
    public float getSpeed() {
        return SPEED;
    }

    /**
     * Arm speed in columns per second.
     */
    public float getCycleRate() {
        return CYCLE_RATE;
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public float getCenterLine() {
        return CENTER_LINE;
    }

    /**
     * Height of the catch zone in rows.
     */
    public float getLineHeight() {
        return LINE_HEIGHT;
    }

    /**
     * How far, in columns, the arm may be from an item and still catch it.
     */
    public float getSlotHeight() {
        return SLOT_HEIGHT;
    }

    public int getLineCount() {
        return LINE_COUNT;
    }

    public int getActiveColumn() {
        return COLUMN_COUNT / 2;
    }
}
