/*
 * Holds the state of one scratch card: the list of small image names, a large and a target image
 * name, the target position, status flags, and the award and result attached later. Only the list
 * and image fields are set by the constructor. Everything else starts at Java defaults (false, 0,
 * null) until a setter runs.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardData implements Serializable {
    /**
     * Always this same list instance; setSmallRes refills it instead of replacing it, so
     * references taken from getSmallRes see later updates.
     */
    private List<String> smallRes = new ArrayList<>();
    private String largeImg;
    private String targetImg;
    private int targetIndex;
    private boolean isWinning;
    private boolean isUsed;
    private boolean isFree;
    private int index;
    private AwardItem arwad;
    private CardResult result;

    public CardData(List<String> smallResList, int targetIndex, String largeImg, String targetImg) {
        setSmallRes(smallResList);
        this.targetIndex = targetIndex;

        this.largeImg = largeImg;
        this.targetImg = targetImg;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public String getTargetImg() {
        return targetImg;
    }

    /**
     * Clears before adding, so a call replaces the old entries instead of appending. A null
     * argument throws from addAll after the list has already been emptied.
     */
    public void setSmallRes(List<String> smallResList) {
        smallRes.clear();
        smallRes.addAll(smallResList);
    }

    /**
     * Returns the internal list itself, so a caller's edits change the card's data directly.
     */
    public List<String> getSmallRes() {
        return smallRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public boolean isFree() {

        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public boolean isWinning() {
        return isWinning;
    }

    public void setWinning(boolean winning) {
        isWinning = winning;
    }

    /**
     * May return null when no award was set; unlike CardResult, no default is built here.
     */
    public AwardItem getAward() {
        return arwad;
    }

    public void setAward(AwardItem award) {
        this.arwad = award;
    }

    public CardResult getResult() {
        return result;
    }

    public void setResult(CardResult result) {
        this.result = result;
    }

}
