/*
 * Single SQLite helper for the statistics database with two tables. post_data holds each event
 * waiting to upload, with its metadata and send status. appid holds each distinct game id that has
 * stored data. dropTable clears pending data by recreating post_data only.
 */
package com.weltazo.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库：post_data（待上传的事件）和 appid（存有数据的游戏标识）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE_POST = "post_data";
	public static final String TABLE_APPID = "appid";

	private static DatabaseHelper helper;

	private DatabaseHelper(Context context) {
		// Schema version 1 with an empty onUpgrade, so a schema change needs a new version and
		// upgrade code.
		super(context, "weltazo_data.db", null, 1);
	}

	/**
	 * 单例；主线程、定时器线程和网络回调都会用到
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (helper == null) {
			// The application context keeps the singleton from holding on to the first caller's
			// activity.
			helper = new DatabaseHelper(context.getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createPostTable(db);
		// The primary key is what makes PostDataDAO's CONFLICT_IGNORE skip repeated appIds.
		db.execSQL("CREATE TABLE " + TABLE_APPID + " (appid TEXT PRIMARY KEY)");
	}

	// AUTOINCREMENT：删除数据后id不回退，删表重建后id从1开始
	private void createPostTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_POST
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT, platform INTEGER,"
				+ " channel TEXT, packagename TEXT, apkversion TEXT, sdkVersion TEXT,"
				+ " ts INTEGER, uip TEXT, uuid TEXT, brand TEXT, model TEXT, network TEXT,"
				+ " resolution TEXT, session TEXT, gameArea TEXT, data TEXT, sendType TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 删除并重建数据表
	 */
	public synchronized void dropTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Only post_data is dropped; the appid table keeps its entries.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_POST);
		createPostTable(db);
	}
}
