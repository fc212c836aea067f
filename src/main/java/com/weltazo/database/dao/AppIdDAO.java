/*
 * Reads the appid table into a list, one AppIdTable per row.
 */
package com.weltazo.database.dao;

import android.content.Context;
import android.database.Cursor;

import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.AppIdTable;

import java.util.ArrayList;

/**
 * appid表由PostDataDAO.addPostData在存数据时写入
 */
public class AppIdDAO {

	public static ArrayList<AppIdTable> getAll(Context context) {
		ArrayList<AppIdTable> list = new ArrayList<AppIdTable>();
		Cursor cursor = DatabaseHelper.getHelper(context).getReadableDatabase()
				.query(DatabaseHelper.TABLE_APPID, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// Column 0 is the table's only column, appid.
				list.add(new AppIdTable(cursor.getString(0)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
