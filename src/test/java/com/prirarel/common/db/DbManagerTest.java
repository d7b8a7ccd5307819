/*
 * Tests the DbManager singleton on the Robolectric app. A database is opened with an
 * SQLiteOpenHandle whose onCreate makes the table, and then rows are inserted, updated, queried
 * and deleted. The seen list records each table creation and every name the cursor handler reads,
 * so it also traces the order in which rows come back.
 */
package com.prirarel.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.prirarel.cb.SQLiteOpenHandle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private final DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
    private final List<String> seen = new ArrayList<>();
    /**
     * Reads the name column of the current row, records it and returns it as the row's value.
     */
    private final DbManager.CursorHandler<String> names = cursor -> {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.Col.NAME));
        seen.add(name);
        return name;
    };

    private SQLiteOpenHandle creating(String table) {
        return new SQLiteOpenHandle() {
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
                seen.add("created " + table);
                sqLiteDatabase.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            }
        };
    }

    private long insert(String table, String name) {
        ContentValues values = new ContentValues();
        values.put(DbManager.Col.NAME, name);
        return db.insert(table, values);
    }

    @Test
    public void storesUpdatesQueriesAndDeletesRows() {
        db.open("orders.db", 1, creating("orders"));
        // Ids come from AUTOINCREMENT, so the three rows get 1, 2 and 3, and onCreate runs once.
        assertEquals(1, insert("orders", "b"));
        assertEquals(2, insert("orders", "x"));
        assertEquals(3, insert("orders", "a"));
        assertEquals(List.of("created orders"), seen);

        ContentValues values = new ContentValues();
        values.put(DbManager.Col.NAME, "c");
        // update returns the count of changed rows. Row 2 is renamed from x to c, so a later
        // lookup of x finds nothing and gives null.
        assertEquals(1, db.update("orders", values, "id = ?", new String[] {"2"}));
        assertEquals("c", db.queryOne("orders", "id = ?", new String[] {"2"}, names));
        assertNull(db.queryOne("orders", "name = ?", new String[] {"x"}, names));

        seen.clear();
        db.queryMap("orders", null, null, null, DbManager.Order.DESC, names);
        db.queryMap("orders", null, null, null, DbManager.Order.ASC, names);
        assertEquals("c", db.queryMap("orders", null, null, null, new DbManager.Order("name", "ASC"), names).get(2));
        // DESC and ASC order by id, giving a, c, b and b, c, a; the Order on name gives a, b, c.
        assertEquals(List.of("a", "c", "b", "b", "c", "a", "a", "b", "c"), seen);

        // delete returns false when no row matches.
        assertFalse(db.delete("orders", "id = ?", new String[] {"9"}));
        assertTrue(db.delete("orders", "id = ?", new String[] {"1"}));
        assertEquals(2, db.queryMap("orders", null, null, null, null, names).size());
        assertTrue(db.deleteAll("orders"));
        assertEquals(0, db.queryMap("orders", null, null, null, null, names).size());
    }

    @Test
    public void openWithoutNameOrVersionCreatesNoDatabase() {
        db.open("kept.db", 1, creating("kept"));
        // An empty name or version 0 is ignored, so the kept database stays open and no other.db
        // file is made.
        db.open("", 1, creating("empty"));
        db.open("other.db", 0, creating("other"));
        assertEquals(1, insert("kept", "a"));
        assertEquals(List.of("created kept"), seen);
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("other.db").exists());
    }
}
