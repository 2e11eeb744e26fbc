/*
 * Stand-in for the Umeng feedback SDK's UserInfo (a plain stand-in written from the app's call
 * sites, not the maker's code): the user's contact details, a map that starts empty.
 */
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

	private final Map<String, String> contact = new HashMap<String, String>();

	public Map<String, String> getContact() {
		return contact;
	}
}
