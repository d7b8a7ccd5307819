package com.prirarel.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.prirarel.cb.SQLiteOpenHandle;
import com.prirarel.common.db.DbManager.Col;
import com.prirarel.common.db.DbManager.CursorHandler;
import com.prirarel.common.db.DbManager.Order;

/**
 * Opens the database and runs DbManager's calls on it; creating and upgrading are the caller's.
 */
public class DbHelper extends SQLiteOpenHelper {
	private final SQLiteOpenHandle handle;

	/**
	 * The null CursorFactory gives the default cursors.
	 */
	public DbHelper(Context context, String name, int version, SQLiteOpenHandle handle) {
		super(context, name, null, version);
		this.handle = handle;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both callbacks belong to the caller; this class creates no tables of its own.
		handle.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		handle.onUpgrade(db, oldVersion, newVersion);
	}

	public long insert(String tbName, ContentValues cv) {
		// The first writable open creates or upgrades the database; insert returns -1 on error.
		return getWritableDatabase().insert(tbName, null, cv);
	}

	public int update(String tbName, ContentValues cv, String where, String[] whereValue) {
		// Returns the number of rows changed.
		return getWritableDatabase().update(tbName, cv, where, whereValue);
	}

	/**
	 * True when rows were deleted; a null where deletes every row.
	 */
	public boolean delete(String tbName, String where, String[] values) {
		return getWritableDatabase().delete(tbName, where, values) > 0;
	}

	public <T> T queryOne(String tbName, String selection, String[] selectionArgs, CursorHandler<T> handler) {
		// Reads all columns. Only the first row goes to the handler, and no row gives null without
		// calling it.
		Cursor cursor = getReadableDatabase().query(tbName, null, selection, selectionArgs, null, null, null);
		try {
			return cursor.moveToFirst() ? handler.onCursor(cursor) : null;
		} finally {
			// Closed even when the handler throws.
			cursor.close();
		}
	}

	/**
	 * Every matching row keyed by its id; DESC and ASC order by the id column, an Order of a field by
	 * that field.
	 */
	public <T> SparseArray<T> queryMap(String tbName, String[] columns, String selection,
			String[] selectionArgs, Order order, CursorHandler<T> handler) {
		String orderBy = null;
		if (order == Order.DESC || order == Order.ASC) {
			// The enum's text is appended to the id column's name.
			orderBy = Col.ID + order;
		} else if (order != null) {
			// Any other Order supplies its own trimmed text as the ORDER BY clause.
			orderBy = order.toString().trim();
		}
		SparseArray<T> rows = new SparseArray<T>();
		Cursor cursor = getReadableDatabase().query(tbName, columns, selection, selectionArgs, null, null, orderBy);
		try {
			while (cursor.moveToNext()) {
				// columns has to include the id, or getColumnIndexOrThrow throws; for a repeated
				// id the later row wins.
				rows.put(cursor.getInt(cursor.getColumnIndexOrThrow(Col.ID)), handler.onCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		// Empty, never null, when nothing matches.
		return rows;
	}
}
