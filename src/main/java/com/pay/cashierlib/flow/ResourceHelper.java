/*
 * Looks up resource ids by type and name in the app's own package, so layouts, views and strings
 * can be found by name at runtime.
 */
package com.pay.cashierlib.flow;

import android.content.Context;

public class ResourceHelper {
	public static int getResId(Context context, String type, String name) {
		String pkg = context.getPackageName();
		// getIdentifier returns 0 for an unknown name; -1 comes back only if the lookup throws.
		int id = -1;
		try {
			id = context.getResources().getIdentifier(name, type, pkg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
}
