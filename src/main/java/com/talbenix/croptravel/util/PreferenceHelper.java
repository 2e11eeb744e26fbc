/*
 * Thin wrapper over one SharedPreferences file. Getters read with a default supplied by the
 * caller. Every put or remove commits at once, so the value is written before the call returns.
 */
package com.talbenix.croptravel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("InlinedApi")
public class PreferenceHelper {

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private Context context;

	public PreferenceHelper(Context context, String string) {
		// Opens the named preferences file with MODE_MULTI_PROCESS and hands it to the other
		// constructor.
		this(context, context.getSharedPreferences(string, Context.MODE_MULTI_PROCESS));
	}

	public PreferenceHelper(Context context, SharedPreferences sharedPreferences) {
			
		this.context = context;
		preferences = sharedPreferences;
		// A single Editor is created once and reused for every write made through this helper.
		editor = sharedPreferences.edit();
	}
	
	public void remove(String key) {
		editor.remove(key);
		// commit blocks the calling thread until the write finishes; its success flag is ignored
		// here.
		editor.commit();

	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}
	
	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
