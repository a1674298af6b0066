/*
 * Fetches a list of videos with Retrofit and shows them in a one-column list, with a favorite
 * value for each entry stored in a local SQLite table. onCreate sets up the views and the adapter
 * and starts the request. The response callback then fills items, creates and seeds the table if
 * needed, loads favorites and refreshes the adapter. A failed call, or a response without a body,
 * hides the content and shows a message view instead.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityND;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.TalraVan.TalraVanDuongSinh.R;
import com.TalraVan.TalraVanDuongSinh.TCQActivityScreenTCQ;
import com.TalraVan.TalraVanDuongSinh.adapter.VideoListAdapter;
import com.TalraVan.TalraVanDuongSinh.api.ApiClient;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.VideoItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class TCQActiPlayVideo extends AppCompatActivity {

    RecyclerView recyclerView;
    VideoListAdapter adapter;
    DatabaseHelper dbHelper;
    ProgressBar progressBar;
    FrameLayout contentLayout;
    TextView messageText;
    /**
     * Index 0 holds an Integer 0, followed by the fetched VideoItem objects; the list stays empty
     * until a response with a body arrives.
     */
    private List<Object> items = new ArrayList<>();
    private ArrayList<ChapterFavorite> favorites = new ArrayList<>();
    private ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Reads rows the same way as on the practice screen, but dbHelper is only created inside the
     * response callback, so this may run only after that point.
     */
    private void loadFavorites() {
        Cursor result = dbHelper.getData("SELECT * FROM DataCacChuong");
        favorites.clear();
        result.moveToFirst();
        do {
            int chapterId = result.getInt(0);
            int favorite = result.getInt(1);
            favorites.add(new ChapterFavorite(chapterId, favorite));
        } while (result.moveToNext());
        result.close();
        adapter.notifyDataSetChanged();
    }

    private void fetchVideos() {
        ApiClient.getApiService().getVideos().enqueue(new Callback<List<VideoItem>>() {
            @Override
            public void onResponse(Call<List<VideoItem>> call, Response<List<VideoItem>> response) {
                if (response != null) {
                    // The spinner is hidden as soon as a response arrives, whether or not it
                    // carries a list.
                    progressBar.setVisibility(View.GONE);
                }
                // An error status brings no list: shown as when the API cannot be reached.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                videos =(ArrayList<VideoItem>) response.body();
                // items is cleared and refilled instead of replaced, because the adapter holds the
                // original list object.
                items.clear();
                // The same leading Integer 0 as on the lesson list, so videos start at adapter
                // position 1.
                items.add(0);
                items.addAll(videos);
                // A separate file from the lesson screen's SaveDataLT.sqlite, so video favorites
                // are stored apart.
                dbHelper = new DatabaseHelper(getApplicationContext(), "SaveData.sqlite", null, 1);
                // Tạo bảng cho Chuong
                dbHelper.queryData("CREATE TABLE IF NOT EXISTS " +
                        "DataCacChuong(Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "GiaTriFavorite INTEGER " +
                        ")");
                // Kiểm tra bảng có rỗng hay không
                Cursor result = dbHelper.getData("SELECT * FROM DataCacChuong");
                // One zero row per item is added only when the table is empty, so the row count is
                // fixed by the first successful load: 12 videos give 13 rows, and a later list of
                // 15 videos still finds 13.
                if (result.getCount() == 0) {
                    // Thêm dữ liệu mặc định vào bảng
                    for (int i = 0; i < items.size(); i++) {
                        dbHelper.queryData("INSERT INTO DataCacChuong " +
                                "VALUES(null,0)");
                    }
                }
                result.close();
                // Relies on the dbHelper created just above; it also notifies the adapter, so the
                // next line repeats that refresh.
                loadFavorites();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<VideoItem>> call, Throwable t) {
                // Swaps the list container for the message view; this path also runs for responses
                // without a body.
                contentLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_acti_video);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Video Thái Cực Quyền");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (TCQActivityScreenTCQ.adIds.size() != 0) {
            final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), TCQActivityScreenTCQ.adIds.get(0).getAdId());
            AdView adView = new AdView(this);
            adView.setAdUnitId(TCQActivityScreenTCQ.adIds.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        progressBar = findViewById(R.id.progressdialog);
        contentLayout = findViewById(R.id.noidungvideo);
        messageText = findViewById(R.id.thongbao);
        recyclerView = findViewById(R.id.RVMain);
        // The callback uses adapter, which is only assigned a few lines below, so the code relies
        // on the response arriving after onCreate finishes.
        fetchVideos();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        // Receives items and favorites while both are still empty; they are filled in place when
        // the response arrives.
        adapter = new VideoListAdapter(this.getApplicationContext(), items, favorites, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the adapter off the list, which stops the timer of its flipper row.
        recyclerView.setAdapter(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar arrow finishes the screen; back press is not overridden here, so the default
        // back handling applies.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
