/*
 * Helpers shared by the Robolectric tests: a polling wait that drives the main looper, read-only
 * queries on a screen's favorites file, a lookup that lays out a list row first, and a check that
 * counts CountDownTimer messages on the main queue by reflection.
 */
package com.TalraVan.TalraVanDuongSinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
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
        // The condition is checked before each pause, so the wait returns at once when it already
        // holds; after at most 500 rounds of 20 ms, about ten seconds, the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not get the API's answer", condition.getAsBoolean());
    }

    /**
     * Reads GiaTriFavorite of the row with that Id; list position p matches Id p + 1, so list row
     * 2 is Id 3.
     */
    static int favorite(String database, int id) {
        try (SQLiteDatabase db = open(database);
             Cursor cursor = db.rawQuery("SELECT GiaTriFavorite FROM DataCacChuong WHERE Id = ?",
                     new String[] {String.valueOf(id)})) {
            // If no row has that Id, moveToFirst returns false and getInt throws a cursor index
            // error.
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
        // The file is found by name in the app's database directory and opened read-only, so the
        // check cannot change what the screen stored.
        String path = RuntimeEnvironment.getApplication().getDatabasePath(database).getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first; without them the holder lookup can return
        // null for a position that is not on screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Binds the list's flipper row again, as a data change or scrolling back to it does: it keeps
     * its five images and one animation timer, and the timer stops when the screen is destroyed.
     */
    static void assertFlipperBoundAgainKeepsFiveImagesAndOneTimer(ActivityController<?> screen)
            throws ReflectiveOperationException {
        RecyclerView list = screen.get().findViewById(R.id.RVMain);
        // Rebinding every row makes the adapter bind position 0 a second time, which must neither
        // add images nor start a second timer.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(5, ((ViewGroup) row(list, 0)).getChildCount());
        assertEquals(1, runningTimers());
        // Destroying runs the screen's onDestroy, which detaches the adapter.
        screen.destroy();
        assertEquals(0, runningTimers());
    }

    /**
     * A running CountDownTimer always has one message waiting on the main looper.
     */
    private static int runningTimers() throws ReflectiveOperationException {
        // Walks the main queue's private message list through the fields mMessages and
        // Message.next; startsWith also counts the timer's inner handler classes, whose names
        // begin with the CountDownTimer class name.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int timers = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(CountDownTimer.class.getName())) {
                timers++;
            }
        }
        return timers;
    }
}
