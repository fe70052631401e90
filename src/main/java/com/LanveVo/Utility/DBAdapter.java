/*
 * Wraps the SQLite database opened through DBHelper for two tables: wordmaster, holding words with
 * their category, length and status, and category, holding category names. open must be called
 * before any other method, because db stays null until then. close closes the helper and, with it,
 * the handle also returned by GetDB. The Get methods return cursors the caller must close;
 * GetAllRecords, unlike the others, does not move to the first row.
 */
package com.LanveVo.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.LanveVo.WordDetective.Word;

public class DBAdapter {

    /* Constants --- Start */
    private static final String DB_TABLE_CATEGORY = "category";
    private static final String DB_TABLE_WORDS = "wordmaster";
    public static final String COL_CATEGORY = "category";
    public static final String COL_LENGTH = "length";
    public static final String COL_STATUS = "status";
    public static final String COL_WORD = "word";
    public static final String KEY_ROWID = "_id";

    /* Constants --- End */
    /* Variables --- Start */
    private Context context;
    private SQLiteDatabase db;
    private DBHelper dbHelper;

    /* Variables --- End */
    /* Initialization --- Start */
    public DBAdapter(Context ctx) {
        this.context = ctx;
    }

    /* Initialization --- End */

    /* FUNCTIONS --- Start */
    public boolean DeleteAllCategory() {
        // Returns true when at least one row was removed, so an empty table gives false; the null
        // where clause deletes every row.
        return db.delete(DB_TABLE_CATEGORY, null, null) > 0;
    }

    public boolean DeleteAllRecords() {
        return db.delete(DB_TABLE_WORDS, null, null) > 0;
    }

    public boolean DeleteRecord(long rowId) {
        return db.delete(DB_TABLE_WORDS, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * strCondition is used as a raw where clause with no bound arguments; null deletes every word.
     */
    public boolean DeleteRecordConditional(String strCondition) {
        return db.delete(DB_TABLE_WORDS, strCondition, null) > 0;
    }

    /**
     * Returns the matching rows without moving the cursor, so the caller must move to the first
     * row; a null condition selects all words.
     */
    public Cursor GetAllRecords(String strCondition) {
        return db.query(DB_TABLE_WORDS, new String[]{KEY_ROWID, COL_WORD, COL_CATEGORY, COL_LENGTH, COL_STATUS}, strCondition, null, null, null, null, null);
    }

    /**
     * Returns distinct category names ordered by category. moveToFirst leaves the cursor on the
     * first row, or past the end when the table is empty.
     */
    public Cursor GetCategory() {
        Cursor c = db
                .query(true, DB_TABLE_CATEGORY,
                        new String[]{COL_CATEGORY}, null, null, null, null, COL_CATEGORY, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Same as GetCategory, but collects the distinct categories actually used by words.
     */
    public Cursor GetCategoryFromWord() {
        Cursor c = db
                .query(true, DB_TABLE_WORDS,
                        new String[]{COL_CATEGORY}, null, null, null, null, COL_CATEGORY, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public SQLiteDatabase GetDB() {
        return db;
    }

    /**
     * Looks up one word by _id; an unknown id gives an empty cursor, not an exception.
     */
    public Cursor GetRecord(long rowId) throws SQLException {
        Cursor mCursor =
                db.query(true, DB_TABLE_WORDS, new String[]{KEY_ROWID, COL_WORD, COL_CATEGORY, COL_LENGTH, COL_STATUS}, KEY_ROWID + "=" + rowId, null, null, null,
                        null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor GetWordsWithCategory() {
        Cursor c = db
                .query(true, DB_TABLE_WORDS,
                        new String[]{COL_WORD, COL_CATEGORY}, null, null, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Returns the new row id, or -1 when the insert fails; any row id held in objWord is not
     * written.
     */
    public long InsertRecord(Word objWord) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COL_WORD, objWord.getWord());
        initialValues.put(COL_CATEGORY, objWord.getCategory());
        initialValues.put(COL_LENGTH, objWord.getLength());
        initialValues.put(COL_STATUS, objWord.getStatus());
        return db.insert(DB_TABLE_WORDS, null, initialValues);
    }

    /**
     * Adds one category name to the category table; duplicates are not checked here.
     */
    public long InsertRecord(String strCategory) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(COL_CATEGORY, strCategory);
        return db.insert(DB_TABLE_CATEGORY, null, initialValues);
    }

    /**
     * Rewrites all four columns of the row whose _id is objWord.getRowId(), and returns false when
     * no row has that id.
     */
    public boolean UpdateRecord(Word objWord) {
        ContentValues args = new ContentValues();
        args.put(COL_WORD, objWord.getWord());
        args.put(COL_CATEGORY, objWord.getCategory());
        args.put(COL_LENGTH, objWord.getLength());
        args.put(COL_STATUS, objWord.getStatus());
        return db.update(DB_TABLE_WORDS, args, KEY_ROWID + "=" + objWord.getRowId(), null) > 0;
    }

    public boolean UpdateStatus(long lRowId, String strStatus) {
        ContentValues args = new ContentValues();
        args.put(COL_STATUS, strStatus);
        return db.update(DB_TABLE_WORDS, args, KEY_ROWID + "=" + lRowId, null) > 0;

    }

    /**
     * Sets the status of every word in the category. execSQL reports no row count, so unlike
     * UpdateStatus this gives no feedback.
     */
    public void UpdateStatusOfGameType(String strCategory, String strStatus) {
        // Values are bound as arguments so quotes in them can't break the statement
        String strQuery = "Update " + DB_TABLE_WORDS + " set status = ? where category = ?";
        db.execSQL(strQuery, new Object[]{strStatus, strCategory});
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Creates the helper and opens a writable database, returning this so calls can be chained, as
     * in new DBAdapter(ctx).open().
     */
    public DBAdapter open() throws SQLException {
        dbHelper = new DBHelper(context);
        db = dbHelper.getWritableDatabase();
        return this;
    }
}
