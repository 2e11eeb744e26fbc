/*
 * Stand-in for the Umeng feedback SDK's Reply (a plain stand-in written from the app's call sites,
 * not the maker's code): one message of the feedback conversation.
 */
package com.umeng.fb.model;

public class Reply {

	private final String content;

	Reply(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
