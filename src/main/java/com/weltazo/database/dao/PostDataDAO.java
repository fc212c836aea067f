/*
 * Data access for pending uploads in the post_data table. Each insert also records its appId in
 * the appid table. Every reader goes through query, which orders by id and maps each row to a
 * PostDateTable by column name. Send status is stored as the SendType constant's name, so writes
 * and reads must agree on those names.
 */
package com.weltazo.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;

import java.util.ArrayList;

/**
 * 待上传数据的存取，结果按id（存入顺序）排列，不返回null
 */
public class PostDataDAO {

	/**
	 * Shares the singleton helper, so every method here uses the same database.
	 */
	private static SQLiteDatabase db(Context context) {
		return DatabaseHelper.getHelper(context).getWritableDatabase();
	}

	/**
	 * 存入一行，同时登记其appId；返回新行的id
	 */
	public static int addPostData(Context context, PostDateTable table) {
		ContentValues values = new ContentValues();
		values.put("appId", table.appId);
		values.put("platform", table.platform);
		values.put("channel", table.channel);
		values.put("packagename", table.packagename);
		values.put("apkversion", table.apkversion);
		values.put("sdkVersion", table.sdkVersion);
		values.put("ts", table.ts);
		values.put("uip", table.uip);
		values.put("uuid", table.uuid);
		values.put("brand", table.brand);
		values.put("model", table.model);
		values.put("network", table.network);
		values.put("resolution", table.resolution);
		values.put("session", table.session);
		values.put("gameArea", table.gameArea);
		values.put("data", table.data);
		// Stored as the enum name and read back with valueOf, so a row is readable only while that
		// constant still exists.
		values.put("sendType", table.sendType.name());
		SQLiteDatabase db = db(context);
		// appid is the primary key of that table, so CONFLICT_IGNORE turns repeat inserts of the
		// same appId into no-ops; a null appId is not recorded.
		if (table.appId != null) {
			ContentValues appid = new ContentValues();
			appid.put("appid", table.appId);
			db.insertWithOnConflict(DatabaseHelper.TABLE_APPID, null, appid,
					SQLiteDatabase.CONFLICT_IGNORE);
		}
		// insert returns the new row id, or -1 if the insert fails.
		return (int) db.insert(DatabaseHelper.TABLE_POST, null, values);
	}

	public static ArrayList<PostDateTable> getAll(Context context) {
		return query(context, null, null);
	}

	public static ArrayList<PostDateTable> getAllByGameAppID(Context context, String appId) {
		return query(context, "appId = ?", new String[]{appId});
	}

	/**
	 * 该appId下处于所给发送状态的数据
	 */
	public static ArrayList<PostDateTable> getAllByAppIDAndSendStatu(Context context,
			String appId, SendType... types) {
		// appId takes args[0] and the types follow; e.g. WAIT and FAIL give "appId = ? AND
		// sendType IN (?,?)" with args [appId, "WAIT", "FAIL"].
		String[] args = new String[types.length + 1];
		StringBuilder in = new StringBuilder();
		args[0] = appId;
		for (int i = 0; i < types.length; i++) {
			args[i + 1] = types[i].name();
			in.append(i == 0 ? "?" : ",?");
		}
		return query(context, "appId = ? AND sendType IN (" + in + ")", args);
	}

	/**
	 * 按id更新发送状态
	 */
	public static int updataSendtatu(Context context, PostDateTable table) {
		ContentValues values = new ContentValues();
		values.put("sendType", table.sendType.name());
		// Matches on id only; returns the number of rows changed, 0 if the id is gone.
		return db(context).update(DatabaseHelper.TABLE_POST, values, "id = ?",
				new String[]{String.valueOf(table.id)});
	}

	public static int deleteBySendType(Context context, SendType type) {
		// Returns how many rows were removed.
		return db(context).delete(DatabaseHelper.TABLE_POST, "sendType = ?",
				new String[]{type.name()});
	}

	private static ArrayList<PostDateTable> query(Context context, String where, String[] args) {
		ArrayList<PostDateTable> list = new ArrayList<PostDateTable>();
		// Ordering by id returns rows in insertion order, because the id is AUTOINCREMENT.
		Cursor c = db(context).query(DatabaseHelper.TABLE_POST, null, where, args,
				null, null, "id");
		try {
			while (c.moveToNext()) {
				// Columns are looked up by name, so their order in the table does not matter; a
				// missing column throws.
				PostDateTable t = new PostDateTable(str(c, "appId"),
						c.getInt(c.getColumnIndexOrThrow("platform")), str(c, "channel"),
						str(c, "packagename"), str(c, "apkversion"), str(c, "sdkVersion"),
						c.getLong(c.getColumnIndexOrThrow("ts")), str(c, "uip"),
						str(c, "uuid"), str(c, "brand"), str(c, "model"), str(c, "network"),
						str(c, "resolution"), str(c, "session"), str(c, "gameArea"));
				t.id = c.getInt(c.getColumnIndexOrThrow("id"));
				t.data = str(c, "data");
				// valueOf throws on a stored name with no matching SendType constant.
				t.sendType = SendType.valueOf(str(c, "sendType"));
				list.add(t);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String str(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}
}
