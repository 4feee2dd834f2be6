/*
 * Describes one cell of the scratch grid, identified by an int type code. Each constructor fills a
 * different subset of fields, leaving the rest at defaults. The adapter reads type first and then
 * only the fields that type uses.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.model;

import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeCounter;

import java.io.Serializable;

public class ScratchItem implements Serializable {

    private int type;
    private float value;
    private int imgRes;
    private String img;
    private KnifeCounter raffle;

    private boolean isTarget;

    /**
     * Leaves value at 0 and img null. This is the only constructor that sets raffle, which the
     * adapter reads for type 3.
     */
    public ScratchItem(int type, KnifeCounter raffle, int imgRes) {
        this.type = type;
        this.imgRes = imgRes;
        this.raffle = raffle;
    }

    /**
     * Leaves raffle null, so an item built this way with type 3 fails in the adapter when it reads
     * the count.
     */
    public ScratchItem(int type, float value, int imgRes) {
        this.type = type;
        this.value = value;
        this.imgRes = imgRes;
    }

    /**
     * Leaves imgRes and value at 0. This is the only way to set isTarget, so only items built here
     * can trigger the heart animation.
     */
    public ScratchItem(String img, boolean isTarget, int type) {
        this.img = img;
        this.isTarget = isTarget;
        this.type = type;
    }

    public KnifeCounter getRaffle() {
        return raffle;
    }

    public float getValue() {
        return value;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImg() {
        return img;
    }

    public boolean isTarget() {
        return isTarget;
    }

    public int getType() {
        return type;
    }
}
