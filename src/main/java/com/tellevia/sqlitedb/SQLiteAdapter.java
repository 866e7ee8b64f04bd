/*
 * Keeps a list of strings in one SQLite table through the inner SQLiteOpenHelper subclass.
 * openToWrite must run first: it creates the helper and the writable database that insert, update,
 * deleteAll, delete_byID and queueAll all use, and close releases it through the helper. The
 * helper runs the create script only when the database file is first made, and its upgrade hook
 * has an empty body, so raising the version number leaves the existing table as it is.
 */
package com.tellevia.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved server URLs: one table with "_id" (SimpleCursorAdapter needs it) and "Content1"
 * (the URL as typed).
 */
public class SQLiteAdapter {

	public static final String MYDATABASE_NAME = "ConnectUrl.db";
	public static final String MYDATABASE_TABLE = "ConnectUrl";
	public static final int MYDATABASE_VERSION = 1;
	public static final String KEY_ID = "_id";
	public static final String KEY_CONTENT1 = "Content1";

	/**
	 * Built once from the constants. AUTOINCREMENT makes SQLite hand out ids that only grow, so an
	 * id freed by a delete is not given to a later insert.
	 */
	private static final String SCRIPT_CREATE_DATABASE = "create table "
			+ MYDATABASE_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_CONTENT1
			+ " text);";

	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;

	public SQLiteAdapter(Context c) {
		context = c;
	}

	/**
	 * Returns this, so a caller can chain a query straight after opening. getWritableDatabase is
	 * what runs onCreate the first time the file is made.
	 */
	public SQLiteAdapter openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * The helper is set only in openToWrite, so calling close before opening throws a
	 * NullPointerException.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	public long insert(String content1) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CONTENT1, content1);
		// Returns the new row's id, which SQLiteDatabase.insert gives as -1 when the insert fails.
		return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	}

	public int deleteAll() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
	}

	public int delete_byID(int id) {
		// The id is bound as a string argument. The result is the number of rows removed: 1 for an
		// existing id and 0 when no row has it.
		return sqLiteDatabase.delete(MYDATABASE_TABLE, KEY_ID + "=?",
				new String[] { String.valueOf(id) });
	}

	public int update_byID(int id, String content1) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CONTENT1, content1);
		// Changes only the text column of the row whose id matches, and returns the count of
		// changed rows (0 for an unknown id).
		return sqLiteDatabase.update(MYDATABASE_TABLE, contentValues, KEY_ID + "=?",
				new String[] { String.valueOf(id) });
	}

	// All rows in insertion order. A query cursor, so requery() reloads it.
	public Cursor queueAll() {
		String[] columns = new String[] { KEY_ID, KEY_CONTENT1 };
		// The three nulls mean no grouping, having or limit; ordering by the autoincrement id
		// gives the oldest rows first.
		return sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null,
				null, null, KEY_ID);
	}

	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCRIPT_CREATE_DATABASE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
