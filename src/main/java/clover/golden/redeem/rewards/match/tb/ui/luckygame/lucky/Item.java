package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;
import java.util.Random;

/**
 * One item on the claw game's belt. line is its row (position less index), column the column it
 * rides in. Flag 1 marks the item being caught, flag 2 an item already taken.
 */
public class Item {
    public enum Type {
        LARGE_BOX(0xFFFFC107, 0.05f), SMALL_BOX(0xFF2196F3, 0.15f), BOMB(0xFF212121, 0.2f);

        final int color;
        final float handAngle;
        Bitmap bitmap;

        Type(int color, float handAngle) {
            this.color = color;
            this.handAngle = handAngle;
        }
    }

    private static final Random random = new Random();

    public final int index;
    public final float column;
    public final Type type;
    public float line;
    private int flags;

    private Item(int index, float column, Type type) {
        this.index = index;
        this.column = column;
        this.type = type;
    }

    /**
     * Appends the item of row index, in a random column and of a random type.
     */
    static void spawn(Layout layout, int index, List<Item> items) {
        Type[] types = Type.values();
        items.add(new Item(index, random.nextInt(layout.getColumnCount()), types[random.nextInt(types.length)]));
    }

    public boolean isInState(int flag) {
        return (flags & flag) != 0;
    }

    void setFlag(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    /**
     * How far, in radians, the claw's hands close on this item.
     */
    public float getHandAngle() {
        return type.handAngle;
    }

    /**
     * A plain shape in the type's colour: a square for the boxes, a disc for the bomb.
     */
    public Bitmap getBitmap() {
        if (type.bitmap == null) {
            type.bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(type.color);
            Canvas canvas = new Canvas(type.bitmap);
            if (type == Type.BOMB) {
                canvas.drawCircle(32, 32, 32, paint);
            } else {
                canvas.drawRect(0, 0, 64, 64, paint);
            }
        }
        return type.bitmap;
    }
}
