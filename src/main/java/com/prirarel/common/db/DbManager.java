/*
 * Process-wide singleton that passes table operations to a DbHelper. open must succeed, with a
 * non-null callback, a non-empty name and a positive version, before update, insert, query or
 * delete, because those call the helper directly. The nested Order class builds the ordering text
 * used by queryMap.
 */
package com.prirarel.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.prirarel.Ut;
import com.prirarel.cb.SQLiteOpenHandle;

public class DbManager {
	private DbHelper helper = null;

	private Context context = null;
	private String dbName;
	private int dbVersion;
	private static DbManager instance = null;
	private DbManager(Context ctx) {
		context = ctx;
	}
	/**
	 * Synchronized lazy creation; only the first caller's Context is kept, and later ones are
	 * ignored.
	 */
	public synchronized static DbManager getInstance(Context ctx) {
		if(instance == null) {
			instance = new DbManager(ctx);
		}
		return instance;
	}

	public int update(String tbName,ContentValues cv, String where, String[] whereValue) {
		return helper.update(tbName, cv, where, whereValue);
	}

	public long insert(String tbName,ContentValues cv) {
		return helper.insert(tbName, cv);
	}

	public <T> SparseArray<T> queryMap(String tbName, String[] columns, String selection,
			String[] selectionArgs, Order order, CursorHandler<T> handler){
		return helper.queryMap(tbName, columns, selection, selectionArgs, order, handler);
	}
	public <T> T queryOne(String tbName, String selection,
			String[] selectionArgs, CursorHandler<T> handler) {
		return helper.queryOne(tbName, selection, selectionArgs, handler);
	}

	/**
	 * Name and version are stored even when the arguments are rejected. A rejected call keeps the
	 * previous helper, or null on the first call, and a later valid call replaces it.
	 */
	public void open(String dbName, int version, SQLiteOpenHandle call) {
		this.dbName = dbName;
		this.dbVersion = version;
		
		if(call == null || Ut.isStringEmpty(dbName) || version <= 0) {
			return;
		}
		helper = new DbHelper(context, dbName, version, call);
	}
	
	/**
	 * Null where and null values select every row of the table.
	 */
	public boolean deleteAll(String tbName) {
		return delete(tbName,null,null);
	}
	public boolean delete(String tbName, String where, String[] values) {
		return helper.delete(tbName, where, values);
	}
	
	/**
	 * Turns a query cursor into the caller's result type.
	 */
	public static interface CursorHandler<T>{
		public T onCursor(Cursor cursor);
	}

	public static class Order {
		public static final Order DESC = new Order(Col.ORDER_DESC);
		public static final Order ASC = new Order(Col.ORDER_ASC);
		private String typeStr;
		private Order(String type) {
			// Adds a space before the text: DESC becomes a space plus " DESC", so two spaces in
			// all.
			typeStr = " "+type;
		}

		public Order(String field,String type) {
			// For example, new Order("name", "ASC") gives " name ASC".
			typeStr = " "+field+ " " + type;
		}
		@Override
		public String toString() {
			return typeStr;
		}
	}
	public static interface Col {
		public static final String ID = "id";
		public static final String NAME = "name";

		/**
		 * The leading space means these join onto other text without a separator.
		 */
		public static final String ORDER_DESC = " DESC";
		public static final String ORDER_ASC = " ASC";
	}
	
}
