package com.prirarel.cb;

import android.database.sqlite.SQLiteDatabase;

/**
 * The caller's callback for creating and upgrading its database.
 */
public interface SQLiteOpenHandle {
	/**
	 * SQLiteOpenHelper runs both inside a transaction, so a throw rolls the change back.
	 */
	void onCreate(SQLiteDatabase db);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
