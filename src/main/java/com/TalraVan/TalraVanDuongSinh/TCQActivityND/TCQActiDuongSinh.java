/*
 * Builds the chapter list screen. onCreate sets up the toolbar and adds a banner only when the
 * launcher has already loaded ad ids. It then fills the entry list and makes sure DataCacChuong in
 * SaveDataDS.sqlite holds one favorite row per entry. Finally it gives both lists to
 * ChapterAdapter and reads the stored favorites into the same favorites object. Rows are seeded in
 * list order into a fresh AUTOINCREMENT table starting at Id 1, so list position p matches row Id
 * p + 1; the tests read the favorite of row 2 from Id 3.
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
import android.widget.LinearLayout;

import com.TalraVan.TalraVanDuongSinh.R;
import com.TalraVan.TalraVanDuongSinh.TCQActivityScreenTCQ;
import com.TalraVan.TalraVanDuongSinh.adapter.ChapterAdapter;
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.NumberedPageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the book's chapters and keeps a favorite value for each entry in SaveDataDS.sqlite, built
 * like the question list.
 */
public class TCQActiDuongSinh extends AppCompatActivity {

    /**
     * Mixed entry types in display order: the Integer 0 at position 0, a heading string at
     * position 1, then NumberedPageItem entries whose number is the page the reading screen opens.
     */
    private List<Object> chapters = new ArrayList<>();
    /**
     * Refilled in place by loadFavorites rather than reassigned, because this same object is
     * handed to the adapter in onCreate.
     */
    private ArrayList<ChapterFavorite> favorites = new ArrayList<>();
    ChapterAdapter adapter;
    DatabaseHelper dbHelper;
    RecyclerView recyclerView;

    /**
     * Reads column 0 (Id) and column 1 (GiaTriFavorite) of every row, in the order the query
     * returns them, then has the adapter rebind; it must run after the adapter is created, since
     * it calls adapter.notifyDataSetChanged.
     */
    private void loadFavorites() {
        Cursor cursor = dbHelper.getData("SELECT * FROM DataCacChuong");
        favorites.clear();
        cursor.moveToFirst();
        do {
            favorites.add(new ChapterFavorite(cursor.getInt(0), cursor.getInt(1)));
        } while (cursor.moveToNext());
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * The chapter titles are not part of this source: these entries are placeholders, and
     * res/raw/tcq_duongsinh.txt holds the same pages.
     */
    public void loadChapters() {
        // Clearing first keeps a second call from appending a second copy; these seven entries
        // make onCreate seed seven favorite rows.
        chapters.clear();
        // Position 0 holds the Integer 0 rather than a title; the tests bind this position as the
        // row with five images and one animation timer.
        chapters.add(0);
        chapters.add("CÁC CHƯƠNG");
        // The first argument is the page sent as the "numberpage" extra: chapter 1 opens page 1 of
        // the chapter book, whose text equals this title.
        chapters.add(new NumberedPageItem(1, "Chương 1 (tên chương tạm thời)"));
        chapters.add(new NumberedPageItem(9, "Chương 2 (tên chương tạm thời)"));
        chapters.add(new NumberedPageItem(17, "Chương 3 (tên chương tạm thời)"));
        chapters.add(new NumberedPageItem(25, "Chương 4 (tên chương tạm thời)"));
        chapters.add(new NumberedPageItem(33, "Chương 5 (tên chương tạm thời)"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_talravan);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Thái Cực Quyền Dưỡng Sinh");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only emptiness is checked, and entries 0 and 1 are then read; until the launcher's
        // request has answered the list is empty, so a screen opened that early adds no banner.
        if (TCQActivityScreenTCQ.adIds.size() != 0) {
            final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), TCQActivityScreenTCQ.adIds.get(0).getAdId());
            AdView adView = new AdView(this);
            adView.setAdUnitId(TCQActivityScreenTCQ.adIds.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The layout is switched to VISIBLE only from onAdLoaded, after an ad has actually
            // arrived.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        recyclerView = findViewById(R.id.RVMain);
        // Runs before seeding: one favorite row is inserted per entry.
        loadChapters();
        // The helper's onCreate and onUpgrade do nothing, so the table comes only from the CREATE
        // statement that follows.
        dbHelper = new DatabaseHelper(this, "SaveDataDS.sqlite", null, 1);
        dbHelper.queryData("CREATE TABLE IF NOT EXISTS DataCacChuong(Id INTEGER PRIMARY KEY AUTOINCREMENT, GiaTriFavorite INTEGER )");
        // Seeding happens only when the table has no rows, so reopening the screen keeps the
        // stored favorites and adds nothing; each new row gets favorite 0 and the next Id.
        Cursor cursor = dbHelper.getData("SELECT * FROM DataCacChuong");
        if (cursor.getCount() == 0) {
            for (int i = 0; i < chapters.size(); i++) {
                dbHelper.queryData("INSERT INTO DataCacChuong VALUES(null,0)");
            }
        }
        cursor.close();

        // The adapter gets the application context; the tests find the reading screen's intent on
        // the application, which matches this.
        adapter = new ChapterAdapter(getApplicationContext(), chapters, favorites, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setAdapter(adapter);
        // Runs last, once the adapter exists and the seed rows are written, so the first bind
        // already has one favorite per entry.
        loadFavorites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the adapter off the list, which stops the timer of its flipper row.
        recyclerView.setAdapter(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home because onCreate enabled it;
        // returning true marks the item handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // showAd calls onAdClosed before it returns, so finish runs inside this call and the first
        // back press closes the screen.
        AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
