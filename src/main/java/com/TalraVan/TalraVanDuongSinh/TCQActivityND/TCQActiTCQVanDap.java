/*
 * Shows a fixed list of question entries in a single-column RecyclerView and pairs each with a
 * favorite flag stored in a local SQLite table. onCreate builds the question list first, then
 * creates the table and seeds one zero-valued row per list entry if the table is empty. It then
 * hands the shared questions and favorites lists to the adapter, and finally fills favorites from
 * the table. When ad ids are available, a banner is added at the top. The back key closes the
 * screen only after an interstitial flow reports it closed; the toolbar's up button closes it at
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
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.NumberedPageItem;
import com.TalraVan.TalraVanDuongSinh.adapter.QaAdapter;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose two lists are owned here but read by the adapter. Both lists must be filled in
 * place (clear then add) rather than replaced, or the adapter would keep the old objects.
 */
public class TCQActiTCQVanDap extends AppCompatActivity {

    /**
     * Typed as Object because it mixes entry kinds: index 0 holds the Integer 0 and every later
     * index holds a NumberedPageItem. After loadQuestions it holds 61 entries.
     */
    private List<Object> questions = new ArrayList<>();
    /**
     * One ChapterFavorite per table row, rebuilt by loadFavorites. It lines up with questions only
     * as far as the table's row count and order match the list.
     */
    private ArrayList<ChapterFavorite> favorites = new ArrayList<>();
    /**
     * Created in onCreate before loadFavorites runs, because loadFavorites calls
     * notifyDataSetChanged on it.
     */
    QaAdapter adapter;
    /**
     * Opened on the database file named in onCreate; every query in this class goes through it.
     */
    DatabaseHelper dbHelper;

    /**
     * Rebuilds favorites from every row of the table and tells the adapter to redraw. It needs
     * dbHelper and adapter to be set and the table to be non-empty, which onCreate ensures by
     * seeding rows before calling it.
     */
    private void loadFavorites(){
        // Selecting all columns means the column positions follow the CREATE TABLE order: Id at 0,
        // GiaTriFavorite at 1.
        Cursor cursor = dbHelper.getData("SELECT * FROM DataCacChuong");
        // Cleared first so that a repeated call replaces the entries instead of appending a second
        // copy.
        favorites.clear();
        // The do-while body reads the current row before moveToNext is checked, so the first row
        // is consumed here. This relies on at least one row existing.
        cursor.moveToFirst();
        do{
            // Reads the columns by position, not by name. For a freshly seeded row, id is 1 and
            // favorite is 0.
            int id = cursor.getInt(0);
            int favorite = cursor.getInt(1);

            favorites.add(new ChapterFavorite(id, favorite));
        }while(cursor.moveToNext());
        cursor.close();
        // Runs after the cursor is closed and the list is complete, so the adapter redraws with
        // the full favorites list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Fills questions in place with a fixed, hard-coded set of entries. onCreate calls it before
     * seeding the table, because the seed loop counts this list.
     */
    public void loadQuestions() {
        // Clearing keeps the list from doubling if this is called again on the same instance.
        questions.clear();
        // The Integer 0 at position 0 is a different type from every later entry. Code that
        // indexes questions must treat position 0 apart from the numbered items.
        questions.add(0);
        // Each NumberedPageItem pairs an integer with a title. Across the 60 items, the integers
        // rise from 5 to 125.
        questions.add(new NumberedPageItem(5, "L\u1eddi n\u00f3i \u0111\u1ea7u"));
        questions.add(new NumberedPageItem(7, "Luy\u1ec7n t\u1eadp th\u00e1i c\u1ef1c quy\u1ec1n c\u00f3 \u00edch l\u1ee3i g\u00ec ?"));
        questions.add(new NumberedPageItem(9, "C\u00f3 ph\u1ea3i ai ai c\u0169ng c\u00f3 th\u1ec3 luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n kh\u00f4ng ?"));
        questions.add(new NumberedPageItem(11, "Hai ch\u1eef 'Th\u00e1i C\u1ef1c' trong th\u00e1i c\u1ef1c quy\u1ec1n c\u00f3 \u00fd ngh\u0129a g\u00ec ?"));
        questions.add(new NumberedPageItem(13, "T\u1ea1i sao Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f2n g\u1ecdi l\u00e0 Tr\u01b0\u1eddng Quy\u1ec1n ho\u1eb7c Th\u1eadp Tam Th\u1ebf"));

        questions.add(new NumberedPageItem(14, "Kh\u1edfi nguy\u00ean c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n nh\u01b0 th\u1ebf n\u00e0o ?"));
        questions.add(new NumberedPageItem(16, "Hi\u1ec7n nay c\u00f3 bao nhi\u00eau ph\u00e1i Th\u00e1i C\u1ef1c Quy\u1ec1n ? M\u1ed7i ph\u00e1i c\u00f3 \u0111\u1eb7c \u0111i\u1ec3m n\u00e0o ?"));
        questions.add(new NumberedPageItem(18, "Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 \u0111\u1eb7c \u0111i\u1ec3m ch\u1ee7 y\u1ebfu n\u00e0o ?"));
        questions.add(new NumberedPageItem(20, "Th\u00e1i C\u1ef1c Quy\u1ec1n gi\u1ea3n h\u00f3a v\u00e0 Th\u00e1i C\u1ef1c Quy\u1ec1n ngy\u00ean h\u1eefu gi\u1ed1ng v\u00e0 kh\u00e1c nhau \u1edf nh\u1eefng \u0111i\u1ec3m n\u00e0o ?"));
        questions.add(new NumberedPageItem(22, "C\u00f3 ng\u01b0\u1eddi b\u1ea3o r\u1eb1ng Th\u00e1i C\u1ef1c Quy\u1ec1n r\u1ea5t l\u00e0 kh\u00f3 h\u1ecdc ! \u0110\u00e2u l\u00e0 kh\u00f3 kh\u0103n ch\u00ednh ? L\u00e0m th\u1ebf n\u00e0o \u0111\u1ec3 kh\u1eafc ph\u1ee5c ?"));
        questions.add(new NumberedPageItem(24, "Ch\u00fang ta c\u00f3 th\u1ec3 t\u1ef1 h\u1ecdc Th\u00e1i C\u1ef1c Quy\u1ec1n \u0111\u01b0\u1ee3c kh\u00f4ng ? V\u00e0 n\u1ebfu \u0111\u01b0\u1ee3c, th\u00ec t\u1ef1 h\u1ecdc nh\u01b0 th\u1ebf n\u00e0o ?"));
        questions.add(new NumberedPageItem(25, "N\u1ebfu c\u00f3 th\u00e0u d\u1ea1y n\u00ean h\u1ecdc nh\u01b0 th\u1ebf n\u00e0o ?"));
        questions.add(new NumberedPageItem(27, "Ng\u01b0\u1eddi t\u1eadp luy\u1ec7n Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 th\u1ec3 t\u1eadp c\u00e1c m\u00f4n h\u1ecdc v\u00f5 thu\u1eadt kh\u00e1c kh\u00f4ng ?"));
        questions.add(new NumberedPageItem(29, "Trong khi t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n n\u1ebfu mu\u1ed1n luy\u1ec7n t\u1eadp th\u00eam c\u00e1c c\u00f4ng phu kh\u00e1c th\u00ec m\u00f4n c\u00f4ng phu n\u00e0o l\u00e0 th\u00edch h\u1ee3p nh\u1ea5t ?"));
        questions.add(new NumberedPageItem(30, "Th\u00e1i C\u1ef1c Quy\u1ec1n luy\u1ec7n t\u1eadp v\u00e0o gi\u1edd n\u00e0o th\u00ec t\u1ed1t nh\u1ea5t ? Luy\u1ec7n bao nhi\u00eau l\u1ea7n l\u00e0 v\u1eeba ?"));
        questions.add(new NumberedPageItem(32, "Khi t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n v\u1ea5n \u0111\u1ec1 gi\u1ea7y d\u00e9p qu\u1ea7n \u00e1o ph\u1ea3i nh\u01b0 th\u1ebf n\u00e0o ?"));
        questions.add(new NumberedPageItem(33, "Khi luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n, s\u00e2n t\u1eadp ph\u1ea3i nh\u01b0 th\u1ebf n\u00e0o m\u1edbi th\u00edch h\u1ee3p ?"));
        questions.add(new NumberedPageItem(35, "Tr\u01b0\u1edbc khi \u0111i quy\u1ec1n, c\u1ea7n c\u00f3 nh\u1eefng v\u1eadn \u0111\u1ed9ng chu\u1ea9n b\u1ecb n\u00e0o ?"));
        questions.add(new NumberedPageItem(37, "Ng\u01b0\u1eddi m\u1edbi t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n, th\u01b0\u1eddng th\u00e1i hai ch\u00e2n \u0111au m\u1ecfi l\u00e0 v\u00ec sao? L\u00e0m th\u1ebf n\u00e0o kh\u1eafc ph\u1ee5c ?"));
        questions.add(new NumberedPageItem(39, "Luy\u1ec7n gi\u00e1 t\u1eed l\u00e0 g\u00ec ? T\u1ea1i sao \u0111\u1ed9ng t\u00e1c t\u01b0 th\u1ee9c c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n \u0111\u00f2i h\u1ecfi ch\u00ednh x\u00e1c ?"));
        questions.add(new NumberedPageItem(41, "Quy\u1ec1n l\u1ed9 c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 b\u1ed1 tr\u00ed ra sao ?"));
        questions.add(new NumberedPageItem(45, "Khi luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n, v\u00ec sao c\u1ea7n ph\u1ea3i k\u1ebft h\u1ee3p h\u00f4 h\u1ea5p v\u1edbi \u0111\u1ed9ng t\u00e1c ? \u00dd ngh\u0129a ch\u1ee7 y\u1ebfu c\u1ee7a n\u00f3 l\u00e0 g\u00ec ?"));
        questions.add(new NumberedPageItem(49, "L\u00e0m th\u1ebf n\u00e0o k\u1ebft h\u1ee3p m\u1ed9t c\u00e1ch c\u00f3 \u00fd th\u1ee9c s\u1ef1 h\u00f4 h\u1ea5p v\u00e0 \u0111\u1ed9ng t\u00e1c ? C\u1ea7n \u0111\u1ec1 ph\u00f2ng nh\u1eefng thi\u00ean h\u01b0\u1edbng n\u00e0o"));
        questions.add(new NumberedPageItem(51, "Luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n, t\u1ea1i sao ph\u1ea3i ch\u00fa \u00fd nh\u00e3n th\u1ea7n ? L\u00e0m sao ch\u00fa \u00fd nh\u00e3n th\u1ea7n ?"));
        questions.add(new NumberedPageItem(53, "Th\u1ee7 ph\u00e1p Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 m\u1ea5y lo\u1ea1i ? Ch\u00fa \u00fd \u0111\u1ebfn th\u1ee7 ph\u00e1p b\u1eb1ng c\u00e1ch n\u00e0o ?"));
        questions.add(new NumberedPageItem(55, "Th\u00e2n ph\u00e1p khi luy\u1ec7n Th\u00e1i C\u1ef1c Quy\u1ec1n ph\u1ea3i nh\u01b0 th\u1ebf n\u00e0o? T\u1ea1i sao th\u00e2n m\u00ecnh trung ch\u00ednh an th\u01b0 ?"));
        questions.add(new NumberedPageItem(57, "B\u1ed9 ph\u00e1p c\u01a1 b\u1ea3n c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 m\u1ea5y lo\u1ea1i? Y\u1ebfu \u0111i\u1ec3m c\u1ee7a c\u00e1c b\u1ed9 ph\u00e1p \u1ea5y nh\u01b0 th\u1ebf n\u00e0o ? B\u01b0\u1edbc nh\u01b0 th\u1ebf n\u00e0o m\u1edbi g\u1ecdi l\u00e0 \u0111\u00fang c\u00e1ch ?"));
        questions.add(new NumberedPageItem(60, "Tr\u1ea7m ki\u00ean truy tr\u1eedu l\u00e0 g\u00ec ?"));
        questions.add(new NumberedPageItem(61, "Khi \u0111i quy\u1ec1n, b\u1ed9 ph\u1eadn mi\u1ec7ng ph\u1ea3i nh\u01b0 th\u1ebf n\u00e0o ?"));
        questions.add(new NumberedPageItem(63, "'H\u01b0 linh \u0111\u1ec9nh k\u00ecnh' v\u00e0 '\u0111\u1ec9nh \u0111\u1ea7u huy\u1ec1n' l\u00e0 g\u00ec ? L\u00e0m sao th\u1ef1c hi\u1ec7n \u0111\u01b0\u1ee3c ?"));
        questions.add(new NumberedPageItem(65, "'H\u00e0m h\u01b0ng b\u1ea1t b\u1ed1i' l\u00e0 g\u00ec ? L\u00e0m sao th\u1ef1c hi\u1ec7n \u0111\u01b0\u1ee3c ?"));
        questions.add(new NumberedPageItem(68, "\u0110an \u0111i\u1ec1n l\u00e0 c\u00e1i g\u00ec ? 'Kh\u00ed tr\u1ea7m \u0111an \u0111i\u1ec1n' l\u00e0 sao ? T\u00e1c ph\u00e1p v\u00e0 \u00fd ngh\u0129a ra sao ?"));
        questions.add(new NumberedPageItem(71, "'Tung y\u00eau' l\u00e0 g\u00ec ? T\u1ea1i sao ph\u1ea3i tung y\u00eau ? L\u00e0m th\u1ebf n\u00e0o th\u00ec l\u00e0 tung y\u00eau ?"));
        questions.add(new NumberedPageItem(73, "Trong khi luy\u1ec7n Th\u00e1i C\u1ef1c Quy\u1ec1n, l\u00e0m th\u1ebf n\u00e0o ch\u00fa \u00fd \u0111\u01b0\u1ee3c s\u1ef1 ho\u1ea1t \u0111\u1ed9ng c\u1ee7a h\u1ea1 chi (ch\u00e2n) ? T\u1ea1i sao ph\u1ea3i ch\u00fa \u00fd s\u1ef1 ph\u00e2n thanh h\u01b0 th\u1ef1c v\u00e0 k\u1ef5 s\u1ef1 song tr\u1ecdng ?"));
        questions.add(new NumberedPageItem(75, "C\u00e2u 'x\u1ee9 x\u1ee9 qu\u00e2n h\u1eefu nh\u1ea5t h\u01b0 th\u1ef1c' c\u00f3 \u00fd ngh\u0129a l\u00e0 g\u00ec ?"));
        questions.add(new NumberedPageItem(77, "D\u1ee5ng ph\u00e1p c\u1ee7a b\u00e0n ch\u00e2n trong Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 m\u1ea5y d\u1ea1ng ? L\u00e0m th\u1ebf n\u00e0o m\u1edbi ch\u00ednh x\u00e1c ?"));
        questions.add(new NumberedPageItem(79, "D\u1ee5ng \u00fd b\u1ea5t d\u1ee5ng l\u1ef1c l\u00e0 g\u00ec ? '\u00dd' l\u00e0 g\u00ec ? 'L\u1ef1c' l\u00e0 g\u00ec ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p c\u1ee7a d\u1ee5ng \u00fd b\u1ea5t d\u1ee5ng l\u1ef1c ra sao ?"));
        questions.add(new NumberedPageItem(81, "Th\u1ebf n\u00e0o l\u00e0 th\u01b0\u1ee3ng h\u1ea1 t\u01b0\u01a1ng t\u00f9y ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p c\u1ee7a n\u00f3 ra sao ?"));
        questions.add(new NumberedPageItem(83, "Th\u1ebf n\u00e0o g\u1ecdi l\u00e0 n\u1ed9i ngo\u1ea1i t\u01b0\u01a1ng h\u1ee3p ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p c\u1ee5 th\u1ec3 ?"));
        questions.add(new NumberedPageItem(84, "Th\u1ebf n\u00e0o l\u00e0 t\u01b0\u01a1ng li\u00ean b\u1ea5t \u0111o\u1ea1n ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p c\u1ee5 th\u1ec3 ?"));
        questions.add(new NumberedPageItem(86, "Th\u1ebf n\u00e0o l\u00e0 \u0111\u1ed9ng trung t\u0129nh ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p ?"));
        questions.add(new NumberedPageItem(88, "Th\u1ebf n\u00e0o l\u00e0 khinh linh ? \u00dd ngh\u0129a v\u00e0 t\u00e1c ph\u00e1p c\u1ee5 th\u1ec3 ?"));
        questions.add(new NumberedPageItem(90, "C\u00f3 ng\u01b0\u1eddi n\u00f3i r\u0103ng Th\u00e1i C\u1ef1c Quy\u1ec1n \u0111\u01b0\u1ee3c g\u00f3i trong m\u1eadt quy\u1ebft : T\u00e2m, \u00dd, Th\u1ea7n, Kh\u00ed. Th\u1ef1c s\u1ef1 b\u1ed1n th\u1ee9 n\u00e0y l\u00e0 g\u00ec ?"));
        questions.add(new NumberedPageItem(92, "'Th\u1eadp l\u1ee5c quan y\u1ebfu' c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 n\u1ed9i dung l\u00e0 g\u00ec ?"));
        questions.add(new NumberedPageItem(96, "C\u00f3 ng\u01b0\u1eddi n\u00f3i r\u1eb1ng khi \u0111i b\u00e0i Th\u00e1i C\u1ef1c Quy\u1ec1n \u0111i c\u00e0ng ch\u1eadm c\u00e0ng t\u1ed1t, c\u0103n c\u1ee9 v\u00e0o \u0111\u00e2u m\u00e0 n\u00f3i v\u1eady ? \u0110i quy\u1ec1n v\u1edbi t\u1ed1c \u0111\u1ed9 n\u00e0o th\u00ec l\u00e0 \u0111\u00fang nh\u1ea5t ?"));
        questions.add(new NumberedPageItem(99, "Sau th\u00e2u th\u1ee9c ta n\u00ean l\u00e0m g\u00ec ?"));
        questions.add(new NumberedPageItem(100, "L\u00e0m th\u1ebf n\u00e0o n\u00e2ng cao ti\u1ebfn b\u1ed9 c\u00f4ng phu ? \u1ede m\u1ed7i giai \u0111o\u1ea1n c\u1ee7a ti\u1ebfn tr\u00ecnh luy\u1ec7n t\u1eadp n\u00ean ch\u00fa \u00fd \u0111i\u1ec1u g\u00ec ?"));
        questions.add(new NumberedPageItem(102, "Mu\u1ed1n b\u00ecnh ph\u1ea9m tr\u00ecnh \u0111\u1ed9 c\u00f4ng phu cao th\u1ea5p c\u1ee7a m\u1ed9t ng\u01b0\u1eddi ta d\u1ef1a v\u00e0o ti\u00eau chu\u1ea9n n\u00e0o ?"));
        questions.add(new NumberedPageItem(104, "Th\u00f4i th\u1ee7 l\u00e0 g\u00ec ? Th\u00f4i th\u1ee7 v\u00e0 \u0111i\u1ec1u g\u1ecdi l\u00e0 '\u0110\u1ed5ng k\u00ednh' c\u00f3 quan h\u1ec7 g\u00ec ? \u00dd ngh\u0129a v\u00e0 ch\u1ee7ng lo\u1ea1i c\u1ee7a th\u00f4i th\u1ee7 ?"));
        questions.add(new NumberedPageItem(106, "Th\u1ebf n\u00e0o l\u00e0 Tri\u00eam, Ni\u00eam, Li\u00ean, T\u00f9y ? Nh\u1eefng l\u1ed7i l\u1ea7n n\u00e0o d\u1ec5 ph\u1ea1m khi t\u1eadp th\u00f4i th\u1ee7 ? Th\u1ebf n\u00e0o th\u00ec bi\u1ebft l\u00e0 \u0111\u1ed5ng k\u00ednh th\u1eadt s\u1ef1 ?"));
        questions.add(new NumberedPageItem(108, "C\u00f3 bao nhi\u00eau \u0111\u1ed9ng t\u00e1c th\u00f4i th\u1ee7 ?"));
        questions.add(new NumberedPageItem(110, "Trong m\u00f4n ph\u00e1i Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 binh kh\u00ed n\u00e0o ? C\u00e1c b\u00e0i binh kh\u00ed \u0111\u00f3 c\u00f3 nh\u1eefng \u0111\u1eb7c \u0111i\u1ec3m g\u00ec ?"));
        questions.add(new NumberedPageItem(111, "Nh\u1eefng ng\u01b0\u1eddi y\u1ebfu \u0111u\u1ed1i hay b\u1ec7nh ho\u1ea1n, Khi luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n n\u00ean l\u01b0u t\u00e2m \u0111i\u1ec1u g\u00ec ? "));
        questions.add(new NumberedPageItem(113, "Th\u00e1i C\u1ef1c Quy\u1ec1n Tr\u1ea7n Gia v\u00e0 Th\u00e1i C\u1ef1c Quy\u1ec1n D\u01b0\u01a1ng Gia kh\u00e1c nhau \u1edf ch\u1ed7 n\u00e0o ?"));
        questions.add(new NumberedPageItem(115, "T\u1ea1i sao \u0111\u1ed9ng t\u00e1c c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n l\u1ea1i \u0111i theo \u0111\u01b0\u1eddng tr\u00f2n ho\u1eb7c \u0111\u01b0\u1eddng cung ? Tr\u00ean ph\u01b0\u01a1ng di\u1ec7n sinh l\u00fd v\u00e0 k\u1ef9 thu\u1eadt chi\u1ebfn \u0111\u1ea5u, s\u1ef1 di chuy\u1ec3n \u1ea5y c\u00f3 \u00fd ngh\u0129a g\u00ec ?"));
        questions.add(new NumberedPageItem(117, "L\u00fac luy\u1ec7n t\u1eadp Th\u00e1i C\u1ef1c Quy\u1ec1n, M\u1ed9t v\u00e0i b\u1ed9 ph\u1eadn th\u00e2n th\u1ec3 n\u00e0o \u0111\u00f3 b\u1ecb run run l\u00e0 v\u00ec sao ? L\u00e0m th\u1ebf n\u00e0o kh\u1eafc ph\u1ee5c ?"));
        questions.add(new NumberedPageItem(119, "Th\u00e1i C\u1ef1c Quy\u1ec1n v\u00e0 kh\u00ed c\u00f4ng c\u00f3 kh\u00e1c nhau kh\u00f4ng ? Hai m\u00f4n n\u00e0y c\u00f3 b\u1ed5 t\u00fac cho nhau kh\u00f4ng ?"));
        questions.add(new NumberedPageItem(121, "S\u1ef1 t\u1eadp luy\u1ec7n Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 gi\u00fap ta r\u00e8n luy\u1ec7n b\u1eafp th\u1ecbt kh\u00f4ng ? Nh\u1ea5t l\u00e0 b\u1eafp th\u1ecbt b\u1ee5ng ? B\u1ee5ng n\u1edf to v\u00e0 s\u1ef1 t\u1eadp luy\u1ec7n Th\u00e1i C\u1ef1c Quy\u1ec1n c\u00f3 quan h\u1ec7 g\u00ec kh\u00f4ng ?"));
        questions.add(new NumberedPageItem(123, "'Li\u1ec5m \u0110\u1ed3n' v\u00e0 '\u0110i\u1ec7u \u0110\u00e1ng' l\u00e0 g\u00ec , Trong Th\u00e1i C\u1ef1c Quy\u1ec1n ch\u00fang c\u00f3 \u00fd ngh\u0129a g\u00ec ?"));
        // This is the last of 60 NumberedPageItems. With the leading 0, questions.size() is 61 at
        // this point.
        questions.add(new NumberedPageItem(125, "M\u01b0\u1eddi th\u00e2n ph\u00e1p c\u1ee7a Th\u00e1i C\u1ef1c Quy\u1ec1n g\u1ed3m c\u00f3 nh\u1eefng c\u00e1i n\u00e0o ?"));

    }


    /**
     * Kept as a field so onDestroy can detach the adapter from it.
     */
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. Questions must be loaded before the seed loop counts them,
        // the table must exist before it is read, and the adapter must be attached before
        // loadFavorites notifies it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_talravan);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Thái Cực Quyền Vấn Đáp");
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Ads are set up only when the shared adIds list is non-empty. It is then read at indexes
        // 0 and 1, so a non-empty list must hold at least two entries.
        if (TCQActivityScreenTCQ.adIds.size()!=0) {
            final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
            // Entry 0 of adIds goes to MobileAds.initialize, and entry 1 below becomes the
            // banner's ad unit id.
            MobileAds.initialize(getApplicationContext(), TCQActivityScreenTCQ.adIds.get(0).getAdId());
            AdView adView = new AdView(this);
            adView.setAdUnitId(TCQActivityScreenTCQ.adIds.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner container is made visible only from onAdLoaded. It therefore shows only
            // once a banner has actually loaded.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        // The RecyclerView is looked up here but only gets its layout manager and adapter further
        // down.
        recyclerView = findViewById(R.id.RVMain);

        loadQuestions();

        // Version 1 is passed to the helper, and the file name selects which database this screen
        // uses.
        dbHelper = new DatabaseHelper(this, "SaveDataVD.sqlite", null, 1);

        //[CreateTable]
        dbHelper.queryData("CREATE TABLE IF NOT EXISTS DataCacChuong(Id INTEGER PRIMARY KEY AUTOINCREMENT, GiaTriFavorite INTEGER )");

        //[Insert]
        Cursor cursor = dbHelper.getData("SELECT * FROM DataCacChuong");
        // Seeding happens only when the table has no rows. On a fresh table, 61 rows (null, 0) are
        // inserted, and AUTOINCREMENT gives them Ids 1 to 61 with GiaTriFavorite 0. On later
        // launches nothing is inserted, so the row count stays at whatever it was when first
        // seeded, even if the question list length changes.
        if(cursor.getCount()==0){
            // One row per questions entry, including the Integer 0 at index 0. That is why the row
            // count equals questions.size() rather than the 60 numbered items.
            for(int i =0;i<questions.size();i++){
                dbHelper.queryData("INSERT INTO DataCacChuong VALUES(null,0)");
            }
        }
        // This cursor was used only for its count; the rows are read later by loadFavorites
        // through a new query.
        cursor.close();


        // A span count of 1 makes the grid a single column, so entries stack vertically one per
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // The adapter holds the same questions and favorites lists this activity fills. Changes
        // made later through loadFavorites reach it after notifyDataSetChanged().
        adapter = new QaAdapter(getApplicationContext(), questions, favorites, 0);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Runs last, after the table is seeded and the adapter is attached. Here the favorites
        // list goes from empty to one entry per table row, for example 61 on a fresh install.
        loadFavorites();
    }
    @Override
    protected void onDestroy() {
        // The superclass call comes first; the RecyclerView field is still usable afterward
        // because it was set in onCreate.
        super.onDestroy();
        // Takes the adapter off the list, which stops the timer of its flipper row.
        recyclerView.setAdapter(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up item is handled. It closes the screen directly, without the ad
        // flow that the back key uses.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back behavior. The superclass is not called, so the activity closes
     * only through the finish call in the listener below.
     */
    @Override
    public void onBackPressed(){
        // The shared AdManager instance is asked to show an ad and is given a callback. Whether
        // and when the screen closes depends on that callback being invoked.
        AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed(){
                // finish runs only inside onAdClosed, so pressing back has no visible effect until
                // the ad flow calls this listener.
                finish();
            }
        });
    }
}
