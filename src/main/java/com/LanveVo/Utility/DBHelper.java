/*
 * Defines the SQLite schema for a local word store: a words table holding an id, word, category,
 * length and status, and a one-column category table. Both are created on first open and rebuilt
 * from scratch whenever the version changes.
 */
package com.LanveVo.Utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "WordMasterDB";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
	 * both tables and discards their rows.
	 */
	private static final int DB_VERSION = 1;

	private static final String CREATE_TABLE_WORDS = "create table " + "wordmaster"
			+ " (_id integer primary key autoincrement, " + "word"
			+ " text not null," + "category"
			+ " text not null," + "length" + " integer not null," + "status" + " text not null);";
	private static final String CREATE_TABLE_CATEGORY = "create table "
			+ "category" + " (category text not null)";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_WORDS);
		db.execSQL(CREATE_TABLE_CATEGORY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + "wordmaster");
		db.execSQL("DROP TABLE IF EXISTS " + "category");
		onCreate(db);
	}
}
