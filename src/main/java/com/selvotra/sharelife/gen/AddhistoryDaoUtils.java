/*
 * Wraps a one-table SQLite database. The constructor builds an open helper, and each method opens
 * the database through it, then writes or queries. The table is created when the database is first
 * opened.
 */
package com.selvotra.sharelife.gen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvotra.sharelife.entity.Addhistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The address search history in a SQLite table, oldest entry first. An entry is identified by
 * its name and city; a missing name or city is stored as "".
 */
public class AddhistoryDaoUtils {

    private static final String TABLE = "ADDHISTORY";

    private final Helper helper;

    public AddhistoryDaoUtils(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held by the helper.
        helper = new Helper(context.getApplicationContext());
    }

    public void insertData(Addhistory addhistory) {
        ContentValues values = new ContentValues();
        values.put("NAME", text(addhistory.getName()));
        values.put("CITY", text(addhistory.getCity()));
        values.put("LATITUDE", addhistory.getLatitude());
        values.put("LONGITUDE", addhistory.getLongitude());
        // Each insert adds a new row even when the same name and city are stored already;
        // deleteData then removes all such duplicates at once.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Removes the stored entries with the same name and city.
     */
    public void deleteData(Addhistory addhistory) {
        // Uses the same null mapping as insertData, so an entry built with null fields deletes the
        // rows that were inserted from entries with null fields.
        helper.getWritableDatabase().delete(TABLE, "NAME = ? AND CITY = ?",
                new String[]{text(addhistory.getName()), text(addhistory.getCity())});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Every entry in the order it was inserted.
     */
    public List<Addhistory> queryAllData() {
        List<Addhistory> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"NAME", "CITY", "LATITUDE", "LONGITUDE"}, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                Addhistory addhistory = new Addhistory();
                addhistory.setName(cursor.getString(0));
                addhistory.setCity(cursor.getString(1));
                addhistory.setLatitude(cursor.getString(2));
                addhistory.setLongitude(cursor.getString(3));
                list.add(addhistory);
            }
        } finally {
            // Closing in finally releases the cursor even when a getString call throws.
            cursor.close();
        }
        return list;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "addhistory.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // NAME and CITY are NOT NULL, which is why inserts pass them through text(); LATITUDE
            // and LONGITUDE may hold NULL.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "NAME TEXT NOT NULL, CITY TEXT NOT NULL, LATITUDE TEXT, LONGITUDE TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
