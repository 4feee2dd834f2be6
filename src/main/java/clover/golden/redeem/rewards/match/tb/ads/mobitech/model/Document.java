/*
 * Holds one ad or news document: its thumbnails, URLs, text, author, categories, tags and
 * cost-per-click, made serializable so it can be passed whole. Only some fields have setters and
 * fewer have getters. The others are not reachable through this class's methods except toString,
 * which prints all 23 fields.
 */
package clover.golden.redeem.rewards.match.tb.ads.mobitech.model;

import java.io.Serializable;
import java.util.List;

public class Document implements Serializable {

    /**
     * Like the other fields with no setter, id is only ever read through toString.
     */
    private String id;

    private List<Thumbnail> thumbnails;

    private String impressionImageUrl;

    private String title;

    private String description;

    private String clickUrl;

    private String visibleUrl;

    private String originalUrl;

    private String originalImageUrl;

    private String publishedTime;

    private String language;

    /**
     * Has no setter here, so it stays false unless filled by other means.
     */
    private boolean promoted;

    private String promotedText;

    private String type;

    private String author;

    private String authorLogo;

    private List<String> categories;

    /**
     * Kept apart from categories and printed under its own label.
     */
    private List<String> categories_en;

    private List<String> tags;

    private String country;

    private String disclosure;

    /**
     * Defaults to 0.0 and, like promoted, has no setter or getter here.
     */
    private double cpc;

    private String imageUrl;

    public void setThumbnails(List<Thumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setImpressionImageUrl(String impressionImageUrl) {
        this.impressionImageUrl = impressionImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // The label reads "Documents". Lists print through their elements' own toString, so each
        // thumbnail shows in Thumbnail's format, and null fields print as null.
        return "Documents{" +
                "id='" + id + '\'' +
                ", thumbnails=" + thumbnails +
                ", impressionImageUrl='" + impressionImageUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", visibleUrl='" + visibleUrl + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", originalImageUrl='" + originalImageUrl + '\'' +
                ", publishedTime='" + publishedTime + '\'' +
                ", language='" + language + '\'' +
                ", promoted=" + promoted +
                ", promotedText='" + promotedText + '\'' +
                ", type='" + type + '\'' +
                ", author='" + author + '\'' +
                ", authorLogo='" + authorLogo + '\'' +
                ", categories=" + categories +
                ", categories_en=" + categories_en +
                ", tags=" + tags +
                ", country='" + country + '\'' +
                ", disclosure='" + disclosure + '\'' +
                ", cpc=" + cpc +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
