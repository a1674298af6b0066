/*
 * Starts an asynchronous request for the ad ids as soon as the screen is created, and wires four
 * buttons that each start one section screen. The buttons work before the answer arrives. The
 * ad-id list is static and is read later by the list screens, so a section opened before the
 * answer shows no banner and one opened after it does.
 */
package com.TalraVan.TalraVanDuongSinh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiDuongSinh;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiLuyenTapTalraVan;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiPlayVideo;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiTCQVanDap;
import com.TalraVan.TalraVanDuongSinh.api.ApiClient;
import com.TalraVan.TalraVanDuongSinh.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start screen: loads the ad ids from the API and opens each section from its button.
 */
public class TCQActivityScreenTCQ extends AppCompatActivity {

    /**
     * Ad ids from the API. The list screens pass entry 0 to MobileAds.initialize and use entry 1
     * as the banner's ad unit id; while it is empty they show no banner.
     */
    public static List<AdItem> adIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_screen);
        // ApiClient posts this callback to the main looper, the same thread on which the list
        // screens read adIds.
        ApiClient.getApiService().getAdIds().enqueue(new Callback<List<AdItem>>() {
            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                // Retrofit gives a null body for an error status, which keeps whatever list was
                // already there; a successful answer replaces the list object instead of adding to
                // it.
                if (response.body() != null) {
                    adIds = response.body();
                }
            }

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {
                // Without ad ids the list screens skip their banner.
            }
        });
        openOnClick(R.id.btnluyentap, TCQActiLuyenTapTalraVan.class);
        openOnClick(R.id.btnvandap, TCQActiTCQVanDap.class);
        openOnClick(R.id.btnduongsinh, TCQActiDuongSinh.class);
        openOnClick(R.id.btnvideo, TCQActiPlayVideo.class);
    }

    /**
     * The class parameter is final so the anonymous listener can capture it; each click starts a
     * new instance of that screen with no extras.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TCQActivityScreenTCQ.this, screen));
            }
        });
    }
}
