/*
 * Runs the same checks on the three list screens from one table of cases. They cover rows shown
 * and favorite rows seeded, the flipper row rebinding, and the heart toggling and persisting in
 * each screen's own file. They also check that a tapped row opens its reading screen on its page,
 * and that a page made of several lines shows them all. Opening a screen again builds a fresh
 * activity that reads the same file, which is how persistence is checked.
 */
package com.TalraVan.TalraVanDuongSinh;

import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.assertFlipperBoundAgainKeepsFiveImagesAndOneTimer;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.favorite;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.row;
import static com.TalraVan.TalraVanDuongSinh.AppTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiDuongSinh;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiLuyenTapTalraVan;
import com.TalraVan.TalraVanDuongSinh.TCQActivityND.TCQActiTCQVanDap;
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.TCQActiNoiDungDuongSinh;
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.TCQActiNoiDungLuyenTapTCQ;
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.TCQActiNoiDungVanDap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * A list screen, its favorites file, its entry count, and the page and text of its row 2.
     */
    record ListScreen(Class<? extends Activity> screen, String database, int entries,
                      Class<? extends Activity> reader, int page, String text) {
    }

    /**
     * Entry counts include the flipper row and the headings as well as the pages: the chapter
     * list's 7 is the Integer 0, one heading and five chapters. Row 2 is each list's first entry
     * with a page.
     */
    private static final List<ListScreen> LISTS = List.of(
            new ListScreen(TCQActiLuyenTapTalraVan.class, "SaveDataLT.sqlite", 26,
                    TCQActiNoiDungLuyenTapTCQ.class, 6,
                    "I. TÍNH ƯU VIỆT VỀ HOẠT ĐỘNG TĂNG CƯỜNG SỨC KHỎE CỦA THÁI CỰC QUYỀN"),
            new ListScreen(TCQActiTCQVanDap.class, "SaveDataVD.sqlite", 61,
                    TCQActiNoiDungVanDap.class, 7, "Luyện tập thái cực quyền có ích lợi gì ?"),
            new ListScreen(TCQActiDuongSinh.class, "SaveDataDS.sqlite", 7,
                    TCQActiNoiDungDuongSinh.class, 1, "Chương 1 (tên chương tạm thời)"));

    private static RecyclerView open(ListScreen list) {
        // Each call builds and sets up a new activity, so a second call stands for reopening the
        // screen.
        return Robolectric.buildActivity(list.screen()).setup().get().findViewById(R.id.RVMain);
    }

    private static int heartOf(View row) {
        // Reads, through Robolectric's shadow, which drawable resource the heart image was created
        // from.
        return shadowOf(((ImageView) row.findViewById(R.id.love)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachListShowsItsRowsAndSeedsAFavoritePerEntry() {
        for (ListScreen list : LISTS) {
            RecyclerView rows = open(list);
            // The adapter count and the number of table rows must agree, since each entry owns one
            // favorite row.
            assertEquals(list.entries(), rows.getAdapter().getItemCount());
            assertEquals(list.entries(), rows(list.database()));
            assertEquals(0, rows.getAdapter().getItemViewType(0));
            assertEquals(list.text(), ((TextView) row(rows, 2).findViewById(R.id.tieude)).getText().toString());
        }
        RecyclerView lessons = open(LISTS.get(0));
        // Row 1 of the lesson list is itself a TextView heading, not a row holding a title view.
        assertEquals("PHẦN THỨ NHẤT", ((TextView) row(lessons, 1)).getText().toString());
    }

    @Test
    public void eachListsFlipperRowBoundAgainKeepsItsImagesAndOneTimerUntilTheScreenCloses() throws Exception {
        for (ListScreen list : LISTS) {
            assertFlipperBoundAgainKeepsFiveImagesAndOneTimer(Robolectric.buildActivity(list.screen()).setup());
        }
    }

    @Test
    public void heartTogglesTheFavoriteInTheListsOwnFileAndItStaysAfterReopening() {
        for (ListScreen list : LISTS) {
            RecyclerView rows = open(list);
            // Row 2's favorite is stored under Id 3, so the tap is checked in the file through
            // favorite(database, 3).
            assertEquals(R.drawable.talravan_ic_no_favourite, heartOf(row(rows, 2)));
            row(rows, 2).findViewById(R.id.love).performClick();
            assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
            assertEquals(1, favorite(list.database(), 3));
            assertEquals(R.drawable.talravan_ic_favourite, heartOf(row(rows, 2)));
            // A freshly opened screen must show the heart from the file, not from the first
            // screen's memory.
            assertEquals(R.drawable.talravan_ic_favourite, heartOf(row(open(list), 2)));
        }
        // The second loop starts from the liked state the first loop left in each file and taps
        // once more to undo it.
        for (ListScreen list : LISTS) {
            row(open(list), 2).findViewById(R.id.love).performClick();
            assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
            assertEquals(0, favorite(list.database(), 3));
            assertEquals(R.drawable.talravan_ic_no_favourite, heartOf(row(open(list), 2)));
        }
    }

    @Test
    public void tappedEntryIsHighlightedAndOpensItsReadingScreenOnItsPage() {
        for (ListScreen list : LISTS) {
            RecyclerView rows = open(list);
            row(rows, 2).performClick();
            assertEquals(0xff8bd4b3, ((ColorDrawable) row(rows, 2).getBackground()).getColor());

            // The intent is looked up on the application, which matches the list screens giving
            // their adapter the application context.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(list.reader().getName(), opened.getComponent().getClassName());
            assertEquals(list.page(), opened.getIntExtra("numberpage", -1));
            // Building the reader from that same intent checks the page number end to end: the
            // text shown must equal the row's title.
            Activity reader = Robolectric.buildActivity(list.reader(), opened).setup().get();
            assertEquals(list.text(), ((TextView) reader.findViewById(R.id.noidung)).getText().toString());
        }
    }

    @Test
    public void aPageWithSeveralHeadingsShowsThemAll() {
        // Page 36 of the lesson book has two lines; they come back joined by one newline, with the
        // final newline trimmed.
        Intent page36 = new Intent().putExtra("numberpage", 36);
        Activity reader = Robolectric.buildActivity(TCQActiNoiDungLuyenTapTCQ.class, page36).setup().get();
        assertEquals("IV. MẤY PHƯƠNG PHÁP LUYỆN TẬP THEN CHỐT\n1. Thân pháp (phương pháp luyện tập thân)",
                ((TextView) reader.findViewById(R.id.noidung)).getText().toString());
    }
}
