/*
 * Both paths are relative, so each is appended to the base URL, which must end with a slash; the
 * tests see /adids and /videos.
 */
package com.TalraVan.TalraVanDuongSinh.api;

import com.TalraVan.TalraVanDuongSinh.model.AdItem;
import com.TalraVan.TalraVanDuongSinh.model.VideoItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The app's API: the video list and the ad ids.
 */
public interface ApiService {
    @GET("videos")
    Call<List<VideoItem>> getVideos();

    @GET("adids")
    Call<List<AdItem>> getAdIds();
}
