/*
 * Reads and writes the word_bean table through the database handle that TimeBeanSqlUtil opened, so
 * TimeBeanSqlUtil.initDbHelp must have run first.
 */
package com.syvolin.timeswip.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Prompter texts, in the database that TimeBeanSqlUtil opens.
 */
public class WordBeanSqlUtil {
    private static final WordBeanSqlUtil INSTANCE = new WordBeanSqlUtil();

    public static WordBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    /** Updates the text with its id in place, or adds it at the end. */
    public void add(WordBean bean) {
        ContentValues values = new ContentValues();
        values.put("word_id", bean.getWordID());
        values.put("title", bean.getTitle());
        values.put("detail", bean.getDetail());
        SQLiteDatabase db = TimeBeanSqlUtil.getInstance().getDb();
        // Trying the update first means an existing row keeps its rowid and so its place in
        // searchAll, and the insert runs only when no row matched.
        if (db.update("word_bean", values, "word_id = ?", new String[]{bean.getWordID()}) == 0) {
            db.insert("word_bean", null, values);
        }
    }

    public List<WordBean> searchAll() {
        List<WordBean> list = new ArrayList<>();
        // With all columns requested, positions 0, 1 and 2 are word_id, title and detail in the
        // table's declared order, and rowid order lists the texts as they were added.
        try (Cursor c = TimeBeanSqlUtil.getInstance().getDb().query("word_bean", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new WordBean(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public void delByID(String wordID) {
        TimeBeanSqlUtil.getInstance().getDb().delete("word_bean", "word_id = ?", new String[]{wordID});
    }

    public void delAll() {
        // A null where clause deletes every row.
        TimeBeanSqlUtil.getInstance().getDb().delete("word_bean", null, null);
    }
}
