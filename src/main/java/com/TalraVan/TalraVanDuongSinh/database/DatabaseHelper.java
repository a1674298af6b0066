/*
 * Thin wrapper around SQLiteOpenHelper. The database file is opened on the first queryData or
 * getData call, and each SQL text comes whole from the caller with no bound arguments.
 */
package com.TalraVan.TalraVanDuongSinh.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one favorites database file and runs the screens' SQL on it. The screens create their
 * table themselves, so onCreate and onUpgrade have nothing to do.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs a statement that returns no rows, such as CREATE, INSERT or UPDATE.
     */
    public void queryData(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * Runs a query and returns its rows.
     */
    public Cursor getData(String sql) {
        // The caller owns the returned cursor and must close it; the chapter screen closes both of
        // its cursors after reading.
        return getReadableDatabase().rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
