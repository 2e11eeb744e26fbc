/*
 * Checks which uploaded log entries the SQLite store keeps. insertLogs takes a log type and a JSON
 * object of arrays, and writes kept entries one row per entry. Type 3 is never written. The rows
 * helper counts rows through a fresh LogDbHelper, and clearLogs must leave the table empty.
 */
package com.talbenix.croptravel.uas.log;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.database.Cursor;

/** Logs that fail to upload are kept in the log table, one row per entry, and only for the kept types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqliteLogStoreTest {

	/**
	 * Counts the rows that match the given WHERE text, or all rows when it is empty; the cursor is
	 * closed in finally even if the count throws.
	 */
	private static int rows(Context context, String where) {
		Cursor c = new LogDbHelper(context).getReadableDatabase().rawQuery("SELECT type, content FROM log " + where, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	@Test
	public void keptTypesGiveOneRowPerEntryAndClearEmptiesTheTable() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SqliteLogStore store = new SqliteLogStore(context);
		JSONObject logs = new JSONObject();
		logs.put("errInfo", new JSONArray().put("e1").put("e2"));
		logs.put("clickInfo", new JSONArray().put("c1"));
		store.insertLogs(1, logs);
		store.insertLogs(4, logs);
		store.insertLogs(3, logs); // type 3 (the stored logs themselves) is never stored again
		// Three rows in all: the two of type 1 and the single row of type 4, whose content is c1;
		// type 3 added none, although it was given the same object.
		assertEquals(3, rows(context, ""));
		assertEquals(2, rows(context, "WHERE type = 1"));
		assertEquals(1, rows(context, "WHERE type = 4 AND content = 'c1'"));

		store.clearLogs();
		assertEquals(0, rows(context, ""));
	}
}
