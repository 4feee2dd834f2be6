/*
 * Holds a thumbnail's URL, height and width, all as strings. Only setters and toString are
 * offered, so the values can be seen only in the printed form, which Document's toString embeds.
 */
package clover.golden.redeem.rewards.match.tb.ads.mobitech.model;

import java.io.Serializable;

public class Thumbnail implements Serializable {
    private String url;

    private String height;

    private String width;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Thumbnails{" +
                "url='" + url + '\'' +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                '}';
    }
}
