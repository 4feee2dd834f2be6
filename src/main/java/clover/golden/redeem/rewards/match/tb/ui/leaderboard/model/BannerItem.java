/*
 * Serializable holder for one banner entry; the constructor copies type into title as well, and
 * only name and photo can change afterwards through setters.
 */
package clover.golden.redeem.rewards.match.tb.ui.leaderboard.model;

import java.io.Serializable;

public class BannerItem implements Serializable {
    private String name;
    private String photo;
    private String type;
    private int value;
    private String title;

    public BannerItem(int value, String type) {
        this.type = type;
        this.value = value;
        // title starts out equal to type, and nothing in this class sets it to anything else.
        this.title = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        // name and photo are not part of this text.
        return "BannerItem{" +
                "type=" + type +
                ", value=" + value +
                ", title='" + title + '\'' +
                '}';
    }
}
