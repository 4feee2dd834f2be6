package clover.golden.redeem.rewards.match.tb.ui.dialog;

/**
 * One knife of the level's knife list; selected once it has been thrown.
 */
public class KnifeItem {
    public boolean selected;

    public KnifeItem(boolean selected) {
        this.selected = selected;
    }
}
