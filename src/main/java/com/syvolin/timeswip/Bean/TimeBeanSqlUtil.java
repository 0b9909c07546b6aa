/*
 * Keeps one shared database handle, opened by initDbHelp, which this class and WordBeanSqlUtil
 * both use, so initDbHelp must run before any query. Timed entries are read into TimeBean objects
 * sorted by their time text and are written with SQLite replace.
 */
package com.syvolin.timeswip.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Timed entries in the app's database, one per time string. The database also holds the
 * prompter texts of WordBeanSqlUtil.
 */
public class TimeBeanSqlUtil {
    private static final TimeBeanSqlUtil INSTANCE = new TimeBeanSqlUtil();
    private SQLiteDatabase mDb;
    private Context mContext;

    public static TimeBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    /** Opens the database once for each application. */
    public void initDbHelp(Context context) {
        // Compares the Context by reference, so the same object keeps the open database and any
        // other one reopens it.
        if (mDb != null && mContext == context) {
            return;
        }
        mContext = context;
        // At version 1 with an empty onUpgrade, onCreate runs only when the database file does not
        // yet exist and creates both tables at once.
        mDb = new SQLiteOpenHelper(context, "timeswip.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // enable and is_stop hold the booleans as 1 or 0, and query reads them back with
                // != 0.
                db.execSQL("CREATE TABLE time_bean (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT UNIQUE,"
                        + " week TEXT, enable INTEGER, is_stop INTEGER, action_direct TEXT)");
                db.execSQL("CREATE TABLE word_bean (word_id TEXT PRIMARY KEY, title TEXT, detail TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    SQLiteDatabase getDb() {
        return mDb;
    }

    /** Inserts the entry, or replaces the one with its id or its time. */
    public void add(TimeBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("time", bean.getTime());
        values.put("week", bean.getWeek());
        values.put("enable", bean.getEnable());
        values.put("is_stop", bean.getIsStop());
        values.put("action_direct", bean.getAction_direct());
        // For example, a bean with id 4 and time 08:00:00 removes row 4 and any other 08:00:00 row
        // before it is inserted.
        mDb.replace("time_bean", null, values);
    }

    public TimeBean searchByID(String time) {
        List<TimeBean> list = query("time = ?", new String[]{time});
        // Null when no row has that time, and the unique column allows at most one.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<TimeBean> searchAll() {
        return query(null, null);
    }

    public void delByID(String time) {
        mDb.delete("time_bean", "time = ?", new String[]{time});
    }

    private List<TimeBean> query(String selection, String[] args) {
        List<TimeBean> list = new ArrayList<>();
        // Sorting by the text column is chronological while times are zero-padded HH:mm:ss, e.g.
        // 08:05:00 before 21:30:00, and try-with-resources closes the cursor even if a column
        // lookup throws.
        try (Cursor c = mDb.query("time_bean", null, selection, args, null, null, "time")) {
            while (c.moveToNext()) {
                list.add(new TimeBean(c.getLong(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("time")),
                        c.getString(c.getColumnIndexOrThrow("week")),
                        c.getInt(c.getColumnIndexOrThrow("enable")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("is_stop")) != 0,
                        c.getString(c.getColumnIndexOrThrow("action_direct"))));
            }
        }
        return list;
    }
}
