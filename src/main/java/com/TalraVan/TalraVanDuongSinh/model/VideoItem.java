/*
 * Gson fills three Strings from the JSON keys idVideo, TenVideo and LinkVideo; VideoListAdapter
 * shows the name, passes the link on and parses the id as a one-based number.
 */
package com.TalraVan.TalraVanDuongSinh.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @Expose
    @SerializedName("idVideo")
    private String videoId;
    @Expose
    @SerializedName("TenVideo")
    private String videoName;
    @Expose
    @SerializedName("LinkVideo")
    private String videoLink;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
