package com.TalraVan.TalraVanDuongSinh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: waiting for an API answer, reading a favorites file, finding a row.
 */
final class AppTestSupport {

    /**
     * Retrofit hands its answer to the main looper from another thread: idle the looper until the
     * screen shows it.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not get the API's answer", condition.getAsBoolean());
    }

    static int favorite(String database, int id) {
        try (SQLiteDatabase db = open(database);
             Cursor cursor = db.rawQuery("SELECT GiaTriFavorite FROM DataCacChuong WHERE Id = ?",
                     new String[] {String.valueOf(id)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static long rows(String database) {
        try (SQLiteDatabase db = open(database)) {
            return DatabaseUtils.queryNumEntries(db, "DataCacChuong");
        }
    }

    private static SQLiteDatabase open(String database) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(database).getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
