/*
 * Serves one SQLite table through the ContentProvider calls. onCreate only builds the open helper,
 * so the database file is opened and the table created on the first query, insert, update or
 * delete. Every call ignores the Uri's path and passes the selection, arguments and values
 * straight to the table, so callers pick rows with their own where clauses.
 */
package com.rennevan.common.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The config store behind TCMConfigData: one table "datas" at content://&lt;package&gt;.config.data/datas,
 * holding name/value rows and user rows (username, token, head, refresh_token, mobile, login).
 */
public class TCMCommonProvider extends ContentProvider {

    private static final String TABLE = "datas";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 with an empty onUpgrade. Raising the version runs onUpgrade, which does
        // nothing here, so a changed schema would need its steps written there.
        helper = new SQLiteOpenHelper(getContext(), "config.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " value TEXT, username TEXT, token TEXT, head TEXT, refresh_token TEXT,"
                        + " mobile TEXT, login INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, so a negative id gives
        // null. Otherwise the new row id is appended to the given uri, e.g. id 7 gives
        // .../datas/7.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
