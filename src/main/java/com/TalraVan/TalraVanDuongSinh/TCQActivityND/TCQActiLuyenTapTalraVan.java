/*
 * Shows a one-column list of lesson headings for the practice guide, with a favorite value for
 * each row kept in a local SQLite table. onCreate builds the fixed item list and makes sure the
 * table exists. On first run it seeds the table with one zero row per item, then hands the items
 * and favorites lists to LessonListAdapter and fills favorites from the table. The adapter keeps
 * the same list objects, so loadFavorites refills favorites in place and then notifies it. Back
 * press waits for AdManager's ad to close before finishing, while the toolbar arrow finishes at
 * once.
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
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;
import com.TalraVan.TalraVanDuongSinh.adapter.LessonListAdapter;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.NumberedPage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class TCQActiLuyenTapTalraVan extends AppCompatActivity {

    RecyclerView recyclerView;
    LessonListAdapter adapter;
    DatabaseHelper dbHelper;
    /**
     * Shared with the adapter by reference; its size also decides how many rows an empty table is
     * seeded with.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds one entry per table row, read back by loadFavorites; it is cleared and refilled rather
     * than replaced, so the adapter's reference stays current.
     */
    private ArrayList<ChapterFavorite> favorites = new ArrayList<>();

    /**
     * Reads every row of DataCacChuong into favorites, with column 0 as Id and column 1 as
     * GiaTriFavorite, as laid out by the CREATE TABLE in onCreate. Both dbHelper and adapter must
     * be set first, since the method ends by telling the adapter to redraw.
     */
    private void loadFavorites() {
        Cursor result = dbHelper.getData("SELECT * FROM DataCacChuong");
        favorites.clear();
        // The do-while reads the first row before calling moveToNext, so it expects at least one
        // row, which the seeding in onCreate provides.
        result.moveToFirst();
        do {
            int chapterId = result.getInt(0);
            int favorite = result.getInt(1);
            favorites.add(new ChapterFavorite(chapterId, favorite));
        } while (result.moveToNext());
        result.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Finishing is deferred to the close callback, so the screen stays open until AdManager
        // reports the ad closed.
        AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Rebuilds items from scratch: a leading Integer 0, String section titles, and NumberedPage
     * entries that pair a number with a heading. With the entries below the list holds 26 items,
     * which is also the number of rows seeded into an empty table.
     */
    public void buildItems() {
        items.clear();
        // Neither a title nor a page; it is placed first so it takes adapter position 0.
        items.add(0);
        items.add("PHẦN THỨ NHẤT");
        items.add(new NumberedPage(6, "I. TÍNH ƯU VIỆT VỀ HOẠT ĐỘNG TĂNG CƯỜNG SỨC KHỎE CỦA THÁI CỰC QUYỀN"));
        items.add(new NumberedPage(7, "II. NHỮNG ĐIỀU CẦN CHÚ Ý KHI TẬP THÁI CỰC QUYỀN"));
        items.add("PHẦN THỨ HAI");
        items.add(new NumberedPage(9, "I. NHỮNG YẾU LĨNH CƠ BẢN TRONG LUYỆN THÁI CỰC QUYỀN"));
        items.add(new NumberedPage(13, "II. PHƯƠNG PHÁP LUYỆN VẬN ĐỘNG THỞ BỤNG SÂU"));
        items.add(new NumberedPage(18, "III. NHỮNG YÊU CẦU CỦA THÁI CỰC QUYỀN ĐỐI VỚI TƯ THẾ CỦA CÁC BỘ PHẬN CƠ THỂ"));
        items.add(new NumberedPage(19, "1. Bộ phận đầu"));
        items.add(new NumberedPage(21, "2. Chi trên"));
        items.add(new NumberedPage(25, "3. Phần trên của thân người"));
        items.add(new NumberedPage(29, "4. Chi dưới"));
        items.add(new NumberedPage(33, "5. Khớp"));
        items.add(new NumberedPage(36, "IV. MẤY PHƯƠNG PHÁP LUYỆN TẬP THEN CHỐT"));
        // Several headings may share a number, as this entry and the one above both use 36.
        items.add(new NumberedPage(36, "1. Thân pháp (phương pháp luyện tập thân)"));
        items.add(new NumberedPage(38, "2. Bộ pháp (phương pháp luyện bước chân)"));
        items.add(new NumberedPage(39, "3. Thủ pháp và nhãn pháp (Phương pháp luyện tay và mắt)"));
        items.add(new NumberedPage(41, "4. Lực háng "));
        items.add(new NumberedPage(43, "5. Động tác hình cung kiểu xoáy ốc với sự vận động của khí lực bên trong"));
        items.add(new NumberedPage(45, "6. Năm quy luật đối xứng hài hòa"));
        items.add(new NumberedPage(47, "7. Sự kết hợp tự nhiên giữa khai hợp – hư thực với hít thở"));
        items.add(new NumberedPage(54, "V. Các ví dụ về hô hấp trong thế quyền "));
        items.add("PHẦN THỨ BA");
        items.add(new NumberedPage(64, "I. Thiết thực dạy tốt, học tốt môn “Thái cực quyền giản hóa"));
        items.add(new NumberedPage(65, "II. Những bộ hình cơ bản trong “Thái cực quyền giản hóa” "));
        items.add(new NumberedPage(74, "III. Bộ pháp liên hoàn của Thái cực quyền giản hóa "));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_talravan);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Luyện Tập Thái Cực Quyền");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The banner is set up only when TCQActivityScreenTCQ has ad ids: entry 0 goes to
        // MobileAds.initialize and entry 1 becomes the banner unit id, so the list needs at least
        // two entries.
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
                    // The ad layout is made visible only once an ad has loaded.
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        recyclerView = findViewById(R.id.RVMain);
        // Must run before seeding, since the number of default rows comes from items.size().
        buildItems();
        // Uses its own database file, separate from the SaveData.sqlite that the video screen
        // opens.
        dbHelper = new DatabaseHelper(this, "SaveDataLT.sqlite", null, 1);
        // Tạo bảng cho Chuong
        dbHelper.queryData("CREATE TABLE IF NOT EXISTS " +
                "DataCacChuong(Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "GiaTriFavorite INTEGER " +
                ")");
        // Kiểm tra bảng có rỗng hay không
        Cursor result = dbHelper.getData("SELECT * FROM DataCacChuong");
        // Seeding happens only on an empty table: a fresh install gets 26 rows with GiaTriFavorite
        // 0, and later launches keep the stored values and row count even if the item list
        // changes.
        if (result.getCount() == 0) {
            // Thêm dữ liệu mặc định vào bảng
            for (int i = 0; i < items.size(); i++) {
                // Passing null for the AUTOINCREMENT key lets SQLite assign the Ids, which in a
                // new table count up from 1.
                dbHelper.queryData("INSERT INTO DataCacChuong " +
                        "VALUES(null,0)");
            }
        }
        result.close();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        // The adapter receives items and favorites by reference, which is why both are only
        // changed in place afterwards.
        adapter = new LessonListAdapter(this.getApplicationContext(), items, favorites, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is set because loadFavorites ends with
        // adapter.notifyDataSetChanged.
        loadFavorites();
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
        // The toolbar up arrow, enabled in onCreate, finishes directly, without the ad shown on
        // back press.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
