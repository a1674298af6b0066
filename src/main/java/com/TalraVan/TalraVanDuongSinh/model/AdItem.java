/*
 * Gson fills the ad id from the JSON key idquangcao; only a getter reads it back.
 */
package com.TalraVan.TalraVanDuongSinh.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdItem {
    @Expose
    @SerializedName("idquangcao")
    private String adId;

    public String getAdId() {
        return adId;
    }
}
