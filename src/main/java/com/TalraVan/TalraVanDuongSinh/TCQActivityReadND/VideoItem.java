/*
 * Value holder filled once through the constructor, with no setters, so an item does not change
 * after it is built; only the title and the link can be read back.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

/**
 * One entry of the player's list: the title shown for it and the link it plays.
 */
public class VideoItem {
    private int id;
    private String title;
    private String url;
    private String thumbnail;

    public VideoItem(int id, String title, String url, String thumbnail) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
