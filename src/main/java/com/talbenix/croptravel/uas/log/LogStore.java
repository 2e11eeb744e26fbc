/*
 * Contract for saving typed batches of JSON log entries and clearing them.
 */
package com.talbenix.croptravel.uas.log;

import org.json.JSONObject;

public interface LogStore {
	public void insertLogs(int type, JSONObject logs);
	public void clearLogs();
}
